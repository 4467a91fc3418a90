/*
 * Covers the in-house promotion in two places. On the splash screen it appears when the served
 * config gives no usable splash ad, and closing it leads home. On the quiz screen it is a banner
 * whose tap is logged to Firebase.
 */
package com.minovex.game.quiz;

import com.minovex.game.quiz.quiz.MainActivity;
import com.minovex.game.quiz.quiz.activity.QuizPlayActivity;
import com.minovex.game.quiz.splash.SplashActivity;
import com.minovex.library.base.Preferences;
import com.minovex.promotion.view.PromoterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import okhttp3.mockwebserver.MockWebServer;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static com.minovex.game.quiz.TestSupport.findByText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Test
    public void withoutASplashAdThePromotionShowsAndItsCloseLeadsHome() throws Exception {
        // The only splash unit has an empty id, and the served config sets a 2000 ms splash wait,
        // which the idle below matches.
        MockWebServer server = TestSupport.serveAdConfig(TestSupport.unit("splash", "admob", "interstitial", "", 1));
        Preferences.setBoolean("click_ok", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idle(2000);
        // The promotion dialog is recognised by its Test Promotion text anywhere in its window.
        assertNotNull(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Test Promotion"));
        TestSupport.clickInLatestDialog("Close");
        // The start is read from the application's shadow because no reference to the splash
        // activity is kept here.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Shutting down frees the fixed port for the next test that serves a config.
        server.shutdown();
    }

    @Test
    public void aTapOnTheQuizBannerIsTracked() {
        QuizPlayActivity play = Robolectric.buildActivity(QuizPlayActivity.class).setup().get();
        PromoterView banner = play.findViewById(R.id.promoterView);
        assertNotNull(findByText(banner, "Test Promotion"));
        banner.performClick();
        // Any Firebase log line that contains both gaming_click and game_ad passes, whatever else
        // it holds.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("gaming_click") && log.msg.contains("game_ad")));
    }
}
