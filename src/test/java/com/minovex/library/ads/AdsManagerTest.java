/*
 * Robolectric tests of AdsManager, some against a MockWebServer that serves the ad configuration,
 * with the ad-library stubs loading test ads on the main looper. A recording listener collects
 * "loaded" and "displayed" events keyed by unit id, and one FrameLayout serves as the container.
 * JUnit builds a fresh instance for each test, so the activity, container and event list start new
 * each time, and any server is shut down after the test.
 */
package com.minovex.library.ads;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.minovex.game.quiz.TestSupport;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.listener.SimpleAdListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import static com.minovex.game.quiz.TestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final List<String> events = new ArrayList<>();
    private final SimpleAdListener recorder = new SimpleAdListener() {
        @Override
        public void onAdLoaded(AbsAd ad) {
            events.add("loaded " + ad.adUnitId);
        }

        @Override
        public void onAdDisplayed(AbsAd ad) {
            events.add("displayed " + ad.adUnitId);
        }
    };
    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void theServersConfigReplacesTheDefaultAndItsRequestCarriesTheBaseParameters() throws Exception {
        // The config request must carry the package name, version 1.0, language en, country US and
        // a screen size in the form widthxheight. Country is upper-cased before comparing, so
        // either case passes.
        server = TestSupport.serveAdConfig(unit("splash", "admob", "interstitial", "remote-splash", 1));
        HttpUrl request = server.takeRequest().getRequestUrl();
        assertEquals(app.getPackageName(), request.queryParameter("package"));
        assertEquals("1.0", request.queryParameter("version"));
        assertEquals("en", request.queryParameter("language"));
        assertEquals("US", request.queryParameter("country").toUpperCase());
        assertTrue(request.queryParameter("screen").matches("\\d+x\\d+"));

        // With the served config the splash wait time is expected to be 2000 ms. After one looper
        // pass only the remote unit id has loaded, which shows the server's unit replaced the
        // default.
        assertEquals(2000, AdsManager.getSplashAdWaitTime());
        AdsManager.showSplashAds(activity, container, recorder);
        TestSupport.idle(0);
        assertEquals(Arrays.asList("loaded remote-splash"), events);
    }

    @Test
    public void unitsAreTriedInPriorityOrderAndTheNextAfterAFailure() throws Exception {
        // Three result units are given priorities 3, 1 and 2 as their last argument. The one at 3
        // has an empty id, which the Facebook stub fails, so the manager moves on to "second" at
        // 2. "third" at 1 is never tried, and exactly one view ends up in the container.
        server = TestSupport.serveAdConfig(unit("result", "fb", "fbNativeResult", "", 3) + ","
                + unit("result", "fb", "fbNativeResult", "third", 1) + ","
                + unit("result", "admob", "admobAdvanceResult", "second", 2));
        AdsManager.attachAdView(activity, "result", container, recorder);
        TestSupport.idle(0);
        assertEquals(Arrays.asList("loaded second", "displayed second"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aPositionOutsideTheWhiteListWaitsOutTheShowInterval() {
        // With the default config, quizMain is outside the white list. The first attach gives two
        // events. Clearing empties the container, and the reattach after it adds only one more
        // event. After 29 s the count is still 3, and the "displayed" fourth event comes at 30 s,
        // so the show interval ends between those marks.
        AdsManager.attachAdView(activity, "quizMain", container, recorder);
        TestSupport.idle(0);
        AdsManager.clearAdView("quizMain");
        assertEquals(0, container.getChildCount());
        AdsManager.attachAdView(activity, "quizMain", container, recorder);
        TestSupport.idle(29000);
        AdsManager.attachAdView(activity, "quizMain", container, recorder);
        assertEquals(3, events.size());
        TestSupport.idle(1000);
        AdsManager.attachAdView(activity, "quizMain", container, recorder);
        assertEquals("displayed", events.get(3).split(" ")[0]);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theSplashAdShowsOnceLoadedAndIsNotHeldByTheShowInterval() {
        // The loop runs twice to show that the interval does not hold back a second splash. The
        // first call returns false and only loads; after a looper pass the second call returns
        // true and displays. Closing the dialog readies the next round.
        for (int showing = 1; showing <= 2; showing++) {
            events.clear();
            assertFalse(AdsManager.showSplashAds(activity, container, recorder));
            TestSupport.idle(0);
            assertEquals(1, events.size());
            assertTrue(AdsManager.showSplashAds(activity, container, recorder));
            assertEquals("displayed", events.get(1).split(" ")[0]);
            TestSupport.clickInLatestDialog("Close");
        }
    }
}
