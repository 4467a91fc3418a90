/*
 * Checks which ad views the home and result screens show. Home has a banner that loads again after
 * a tap. The result screen shows a native ad picked from the default config, or from one served by
 * this test.
 */
package com.minovex.game.quiz.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.minovex.game.quiz.TestSupport;
import com.minovex.game.quiz.quiz.MainActivity;
import com.minovex.game.quiz.quiz.activity.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import okhttp3.mockwebserver.MockWebServer;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static com.minovex.game.quiz.TestSupport.findByText;
import static com.minovex.game.quiz.TestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdUnitsTest {

    @Test
    public void homeShowsTheBannerAndLoadsAnotherAfterAClick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle(0) runs tasks already posted, so the banner is attached before the container is
        // inspected.
        TestSupport.idle(0);
        View banner = ((ViewGroup) main.findViewById(R.id.adContainer)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertNotNull(findByText(banner, "Test Ad"));

        // Each load writes one AdRequest log line, so the tap must add exactly one.
        int loads = ShadowLog.getLogsForTag("AdRequest").size();
        banner.performClick();
        assertEquals(loads + 1, ShadowLog.getLogsForTag("AdRequest").size());
    }

    /**
     * Builds a fresh ResultActivity, lets posted work run, and returns its ad container for text
     * search.
     */
    private View resultAd() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        TestSupport.idle(0);
        return result.findViewById(R.id.adContainer);
    }

    @Test
    public void theResultShowsAdMobsNativeAdElseAudienceNetworks() throws Exception {
        assertNotNull(findByText(resultAd(), "AdMob test ad for ca-app-pub-3940256099942544/2247696110"));

        // Two result units are served: AdMob with an empty id and priority 2, and Audience Network
        // with id fb-result and priority 1; the Audience Network ad is the one expected.
        MockWebServer server = TestSupport.serveAdConfig(unit("result", "admob", "admobAdvanceResult", "", 2)
                + "," + unit("result", "fb", "fbNativeResult", "fb-result", 1));
        assertNotNull(findByText(resultAd(), "Audience Network test ad for fb-result"));
        server.shutdown();
    }
}
