/*
 * Tests combine these helpers in order: serveAdConfig with unit strings before building
 * activities, then idle so delayed posts run, then findByText or clickInLatestDialog to check or
 * press what appeared.
 */
package com.minovex.game.quiz;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovex.game.quiz.ads.AppInitConfig;
import com.minovex.library.ads.AdsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the tests: running the main looper, finding views by their text, serving the ad
 * config from this machine.
 */
public final class TestSupport {

    public static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then; idle(0)
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The first view under root that shows this text.
     */
    public static View findByText(View root, String text) {
        // contentEquals compares the shown CharSequence, so styled text still matches. The search
        // is depth-first, so the first match in child order wins, and null means no match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view showing this text in the latest dialog, or its clickable parent.
     */
    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = findByText(dialog.getWindow().getDecorView(), text);
        // The text must be in the dialog and some ancestor must be clickable; a label inside a
        // clickable layout ends up clicking that layout.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Serves an ad config with these units at the ad server's address (the ad_base_url setting),
     * starts the ads library again as the Application does, and waits until the config is taken.
     */
    public static MockWebServer serveAdConfig(String units) throws Exception {
        MockWebServer server = new MockWebServer();
        // Every request gets the same body, whatever its path or query, with splashWaitTime 2000
        // and showInterval 30000.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(
                        "{\"splashWaitTime\":2000,\"showInterval\":30000,\"units\":[" + units + "]}");
            }
        });
        // The fixed port has to match the configured ad server address, or AdsManager never
        // reaches this server.
        server.start(8089);
        AdsManager.init(RuntimeEnvironment.getApplication(), new AppInitConfig());
        // Polls up to 500 times with 10 ms sleeps, about 5 s in all, idling the main looper each
        // time so the response callback can run. It stops once the wait time reads 2000, the
        // served value, and returns even if that never happens.
        for (int i = 0; i < 500 && AdsManager.getSplashAdWaitTime() != 2000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server;
    }

    public static String unit(String position, String platform, String type, String id, int priority) {
        // Values are pasted in without escaping, so they must contain no quotes or backslashes,
        // and priority goes in as a JSON number; unit("splash","admob","interstitial","",1) gives
        // an object with an empty adUnitId.
        return "{\"placementKey\":\"" + position + "\",\"adUnitPlatform\":\"" + platform
                + "\",\"adUnitType\":\"" + type + "\",\"adUnitId\":\"" + id
                + "\",\"adUnitPriority\":" + priority + "}";
    }
}
