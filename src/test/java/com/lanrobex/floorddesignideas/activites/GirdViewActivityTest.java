/*
 * Drives GirdViewActivity under Robolectric from the label it is started with. It checks which
 * thumbnails the grid shows, that every label has matching full images, and how a tap opens
 * ViewPagerAcivity either directly or after the interstitial. It also checks how the banner reacts
 * to connectivity. PromotionTest reuses grid and offline.
 */
package com.lanrobex.floorddesignideas.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;

import com.lanrobex.floorddesignideas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GirdViewActivityTest {

    /**
     * Passes only the "key1" extra that MainActivity sends, and setup runs onCreate, onStart and
     * onResume before the activity is returned.
     */
    static GirdViewActivity grid(String label) {
        return Robolectric.buildActivity(GirdViewActivity.class, new Intent().putExtra("key1", label)).setup().get();
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info the device counts as offline, and this stays so for the rest
        // of the test, so activities built after this call see it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void gridShowsTheLabelsThumbnailsAndNoneForAnUnknownLabel() {
        GirdViewActivity activity = grid("Tiles Floor");
        assertEquals("Tiles Floor Design", activity.getTitle().toString());
        ListAdapter adapter = activity.gridView.getAdapter();
        Set<Object> ids = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i));
        }
        // Count and set size are both 108, so no id repeats, and none is 0, which is never a valid
        // resource id.
        assertEquals(108, adapter.getCount());
        assertEquals(108, ids.size());
        assertFalse(ids.contains(0));

        // Label matching is case-sensitive: a lower-cased label gives an empty grid rather than an
        // error.
        assertEquals(0, grid("tiles floor").gridView.getAdapter().getCount());
    }

    @Test
    public void everyLabelFindsAThumbnailAndAFullImageForEachPicture() {
        for (String label : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.labels)) {
            GirdViewActivity activity = grid(label);
            assertFalse(label, activity.data.isEmpty());
            // Equal sizes keep any position that is valid in one list valid in the other.
            assertEquals(label, activity.data.size(), activity.data1.size());
            assertFalse(label, activity.data.contains(0) || activity.data1.contains(0));
        }
    }

    @Test
    public void tapOpensThePagerOnThatFullImage() {
        GirdViewActivity activity = grid("Marble Floor");
        // With a null view, performItemClick only fires the listener, so 5 reaches the activity as
        // both position and id.
        activity.gridView.performItemClick(null, 5, 5);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerAcivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("key1"));
        assertEquals(activity.data, started.getIntegerArrayListExtra("data"));

        ViewPagerAcivity pager = Robolectric.buildActivity(ViewPagerAcivity.class, started).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        assertEquals(5, viewPager.getCurrentItem());
        assertEquals(activity.data.size(), viewPager.getAdapter().getCount());
    }

    @Test
    public void eleventhTapShowsTheInterstitialThenThePagerWhileTheFirstOpensAtOnce() {
        GirdViewActivity activity = grid("Tiles Floor");
        activity.gridView.performItemClick(null, 0, 0);
        assertEquals("0", shadowOf(activity).getNextStartedActivity().getStringExtra("key1"));
        assertNull(ShadowToast.getLatestToast());

        // The first tap opened the pager at once with no toast. A tap on position 11 toasts "AD
        // Loading" and starts the pager exactly 1200 ms later, so idling 1199 ms starts nothing
        // and one more millisecond starts it.
        activity.gridView.performItemClick(null, 11, 11);
        assertEquals("AD Loading", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1199));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerAcivity.class.getName(), started.getComponent().getClassName());
        assertEquals("11", started.getStringExtra("key1"));
        // The interstitial must be loaded again once the pager has started, ready for the next
        // such tap.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void bannerIsShownOnlineAndGoneOffline() {
        assertEquals(View.VISIBLE, grid("Stone Floor").findViewById(R.id.adView).getVisibility());
        offline();
        assertEquals(View.GONE, grid("Stone Floor").findViewById(R.id.adView).getVisibility());
    }
}
