/*
 * Robolectric test of the share button on the quiz screen. It clicks share, picks an entry in the
 * dialog that opens, and inspects the next activity intent the app started. This runs once for
 * sharing to other apps and once for Facebook.
 */
package com.minovex.game.quiz.quiz;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.minovex.game.quiz.TestSupport;
import com.minovex.game.quiz.quiz.activity.QuizPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The looper is advanced 100 ms before the dialog entry whose text matches the given string
     * resource is clicked. getNextStartedActivity removes the intent it returns, so each call sees
     * only the intent started by its own click.
     */
    private Intent share(QuizPlayActivity play, int choice) {
        play.findViewById(R.id.share).performClick();
        TestSupport.idle(100);
        TestSupport.clickInLatestDialog(app.getString(choice));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theQuestionIsSharedToOtherAppsOrToFacebook() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        QuizPlayActivity play = Robolectric.buildActivity(QuizPlayActivity.class).setup().get();

        Intent chooser = share(play, R.string.share_to_others);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. Its text must open with
        // the prompt, contain the option labels a) and d), and end with the download line built
        // from the quiz_share_url string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Do you know the answer?"));
        assertTrue(text.contains("a)") && text.contains("d)"));
        assertTrue(text.endsWith("Download Full Game:" + app.getString(R.string.quiz_share_url)));

        Intent facebook = share(play, R.string.share_to_facebook);
        // Choosing Facebook starts the Facebook SDK's activity directly rather than a chooser.
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
    }
}
