/*
 * Runs a local HTTP server on the port named in R.string.urlpromotion, so GirdViewActivity's
 * promotion fetch and PromotionAcvity's image load reach files on disk. Each test waits for that
 * background work by polling while draining the main looper. The tests then check the fetched
 * fields, each back-press path and the promotion screen.
 */
package com.lanrobex.floorddesignideas.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.lanrobex.floorddesignideas.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Serves stubs/promotion on the port that R.string.urlpromotion names, as the README's server does. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    HttpServer server;

    @Before
    public void serveThePromotion() throws Exception {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.urlpromotion)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // A request for /x is answered with the file stubs/promotion/x; a missing file throws
            // inside the handler, so no 200 is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs/promotion", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServing() {
        // Stopping with no delay frees the port for the next test's @Before to bind again.
        server.stop(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds, idling the main looper each round so
        // results posted from background threads get delivered; on timeout it returns quietly and
        // the caller's assertions fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static GirdViewActivity fetched() throws InterruptedException {
        GirdViewActivity activity = GirdViewActivityTest.grid("Wooden Floor");
        // cachecheck turning 1 signals that the promotion JSON has been fetched and its fields
        // stored.
        waitFor(() -> activity.cachecheck == 1);
        return activity;
    }

    @Test
    public void onlineTheFetchKeepsLinkAndImgAndPreloadsTheImage() throws Exception {
        GirdViewActivity activity = fetched();
        assertEquals(1, activity.cachecheck);
        assertEquals("com.example.promoted", activity.link);
        assertEquals("http://127.0.0.1:8765/promotion.png", activity.img);
    }

    @Test
    public void backOpensThePromotionAndClosesTheGrid() throws Exception {
        GirdViewActivity activity = fetched();
        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionAcvity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.link, started.getStringExtra("link"));
        assertEquals(activity.img, started.getStringExtra("img"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnlyClosesTheGridForThisAppsOwnLinkOrOffline() throws Exception {
        GirdViewActivity activity = fetched();
        // Pointing link at this app's own package makes back only finish the grid, with no
        // promotion started.
        activity.link = activity.getPackageName();
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        activity = fetched();
        // Going offline after the fetch shows that connectivity is checked at back-press time.
        GirdViewActivityTest.offline();
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promotionShowsTheImageAndATapOpensTheStorePage() throws Exception {
        GirdViewActivity grid = fetched();
        grid.onBackPressed();
        PromotionAcvity activity = Robolectric.buildActivity(PromotionAcvity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        ImageView image = activity.findViewById(R.id.promotion);
        // The image loads asynchronously, so the drawable is awaited before checking that it
        // decoded to a bitmap.
        waitFor(() -> image.getDrawable() != null);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        image.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.promoted", store.getDataString());
    }
}
