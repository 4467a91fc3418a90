/*
 * Checks that a UI tap tracked through Analyze reaches the UI listener and the Firebase and Google
 * Analytics sinks. Both sinks are read back from Robolectric's captured log. The test also checks
 * that an event with an empty key reaches none of them.
 */
package com.minovex.common.analyze;

import android.app.Application;

import com.minovex.game.quiz.quiz.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeTest {

    /**
     * Returns the last message logged under the tag, or an empty string when there is none, so the
     * assertions that follow fail rather than throw.
     */
    private String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void aTapReachesTheEnabledSinksAndTheUiListenerButAnEmptyEventNoneOfThem() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        // Enables every sink plus a listener that records each event as key/action/label, then
        // builds on the test application.
        Analyze.Builder builder = new Analyze.Builder();
        builder.setGAId4UI("UA-test");
        builder.setFacebookId(app.getString(R.string.facebook_app_id));
        builder.enableFirebase();
        builder.setUIEventListener((key, action, label) -> heard.add(key + "/" + action + "/" + label));
        builder.build(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.startImg).performClick();
        // One tap on start gives exactly one event, with key home_click, action action and label
        // start; the sinks must log those same three values.
        assertEquals(Arrays.asList("home_click/action/start"), heard);
        assertTrue(lastLog("FirebaseAnalytics").matches("logEvent home_click Bundle\\[\\{action=start}]"));
        String hit = lastLog("GoogleAnalytics");
        for (String param : new String[]{"&tid=UA-test", "&t=event", "&ec=home_click", "&ea=action", "&el=start"}) {
            assertTrue(hit, hit.contains(param));
        }

        // Counts are taken before the empty-key call, so the assertions below prove that the call
        // added no line to either sink.
        int firebase = ShadowLog.getLogsForTag("FirebaseAnalytics").size();
        int ga = ShadowLog.getLogsForTag("GoogleAnalytics").size();
        Analyze.trackUI("", "action", "start");
        assertEquals(1, heard.size());
        assertEquals(firebase, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertEquals(ga, ShadowLog.getLogsForTag("GoogleAnalytics").size());
    }
}
