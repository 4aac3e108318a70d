/*
 * Checks that the package's launch intent resolves to MainActivity and that its list shows the
 * nine labels in resource order. It also checks that tapping row 4 starts GirdViewActivity with
 * that row's label.
 */
package com.lanrobex.floorddesignideas.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheLabelsAndOpensTheGridOnTheChosenOne() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanrobex.floorddesignideas");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // MainActivity sets a bare ListView as its content view, so it is the first child of
        // android.R.id.content.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Tiles Floor", "Marble Floor", "Stone Floor", "Ceramic Floor", "3D floor",
                "BedRoom Floor", "Kitchen Floor", "Living Room Floor", "Wooden Floor"), shown);

        // Position 4 is the fifth label, "3D floor", which must arrive unchanged as "key1" because
        // GirdViewActivity matches labels case-sensitively.
        list.performItemClick(null, 4, 4);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GirdViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3D floor", started.getStringExtra("key1"));
    }
}
