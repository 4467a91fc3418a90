/*
 * Drives the home screen through Robolectric and checks, from intents recorded on the
 * application's shadow, where each control leads: the quiz, the records, two policy pages and an
 * email or SMS invite. On back, an exit dialog can close, open the store listing or quit. The same
 * invite dialog object is reused on every share tap, which lets one reference be checked after
 * each reopening.
 */
package com.minovex.game.quiz.quiz;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.privacy.privacy.activity.PrivacyActivity;
import com.minovex.game.quiz.quiz.activity.QuizPlayActivity;
import com.minovex.game.quiz.quiz.activity.RecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the view and returns the next intent started through the application, or null if none
     * was started; each call consumes that intent.
     */
    private Intent clickAndGetStarted(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeOpensTheQuizTheRecordsThePagesAndTheInviteDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Email and SMS share one body: the share content string followed directly by the share
        // URL, with no separator.
        String text = app.getString(R.string.email_and_sms_content) + app.getString(R.string.quiz_share_url);

        assertEquals(QuizPlayActivity.class.getName(), clickAndGetStarted(main, R.id.startImg).getComponent().getClassName());
        assertEquals(RecordActivity.class.getName(), clickAndGetStarted(main, R.id.record).getComponent().getClassName());
        for (int id : new int[]{R.id.linel_service, R.id.linel_policy}) {
            TextView link = main.findViewById(id);
            // Both policy links must be drawn underlined before they are tapped.
            assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
            Intent page = clickAndGetStarted(main, id);
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            // The url extra selects which page PrivacyActivity opens: the terms page for
            // linel_service, the policy page for linel_policy.
            assertEquals(id == R.id.linel_service ? "https://privacy.example/tos.html" : "https://privacy.example/pp.html",
                    page.getStringExtra("url"));
        }

        main.findViewById(R.id.shareImg).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        // The email button sits directly inside the dialog's custom view.
        assertEquals(invite.findViewById(R.id.email).getParent(), ((MaterialDialog) invite).getCustomView());
        invite.findViewById(R.id.email).performClick();
        Intent email = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(app.getString(R.string.email_sub), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, email.getStringExtra(Intent.EXTRA_TEXT));
        // Sending by email also dismisses the dialog.
        assertFalse(invite.isShowing());

        // The dialog is reopened; the SMS intent targets the bare sms: URI and carries the text in
        // the sms_body extra.
        main.findViewById(R.id.shareImg).performClick();
        invite.findViewById(R.id.sms).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertEquals(text, sms.getStringExtra("sms_body"));

        main.findViewById(R.id.shareImg).performClick();
        // A third opening shows that cancel just dismisses it.
        assertTrue(invite.isShowing());
        invite.findViewById(R.id.cancel).performClick();
        assertFalse(invite.isShowing());
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsCloseItOrLeave() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // mDialog is read straight from the activity, so the field must stay visible to this
        // package.
        assertTrue(main.mDialog.isShowing());
        main.mDialog.findViewById(R.id.cancel).performClick();
        assertFalse(main.mDialog.isShowing());
        // Cancel only hides the dialog, and the activity keeps running.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        main.mDialog.findViewById(R.id.googlePlay).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is limited to the store app's package and carries the share URL as its
        // data; opening it also finishes the activity.
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(app.getString(R.string.quiz_share_url), store.getDataString());
        assertTrue(main.isFinishing());

        // A new activity is needed because the first one is already finishing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        again.mDialog.findViewById(R.id.exit).performClick();
        assertFalse(again.mDialog.isShowing());
        assertTrue(again.isFinishing());
    }
}
