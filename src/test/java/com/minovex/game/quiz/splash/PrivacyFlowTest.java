/*
 * Robolectric test of a first launch. The splash screen shows the privacy dialog, and each of its
 * linked phrases opens a page titled with that phrase. Nothing moves on while the dialog waits;
 * accepting it clears the privacy flag, and then the splash goes on to the home screen exactly
 * once.
 */
package com.minovex.game.quiz.splash;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.privacy.privacy.activity.PrivacyActivity;
import com.example.privacy.privacy.widget.PrivacyDialog;
import com.minovex.game.quiz.TestSupport;
import com.minovex.game.quiz.quiz.MainActivity;
import com.minovex.library.base.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    @Test
    public void firstLaunchAsksForThePrivacyChoiceThenGoesOnToHomeOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Preferences.setBoolean("click_ok", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        // The content must carry two underlined phrases. Each clickable span is clicked with a
        // null view, and the intent it starts is used to build PrivacyActivity. That page's title
        // must equal the span's own text, which must be one of the two span strings.
        assertEquals(2, content.getSpans(0, content.length(), UnderlineSpan.class).length);
        for (ClickableSpan link : content.getSpans(0, content.length(), ClickableSpan.class)) {
            String label = content.subSequence(content.getSpanStart(link), content.getSpanEnd(link)).toString();
            link.onClick(null);
            Intent page = shadowOf(app).getNextStartedActivity();
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, page).setup().get();
            assertEquals(label, ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(label.equals(app.getString(R.string.span)) || label.equals(app.getString(R.string.span2)));
        }

        // After ten seconds the dialog is still up and the AdRequest stub has logged no load, so
        // no AdMob request is made before the user chooses.
        TestSupport.idle(10000);
        assertTrue(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("AdRequest").isEmpty());
        // Clicking the understand view dismisses the dialog and makes shouldShowPrivacy report
        // false afterward.
        dialog.findViewById(R.id.tv_understand).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(PrivacyDialog.shouldShowPrivacy());

        // Three seconds later a full-screen dialog with a Close button is up and gets closed. A
        // back press must then start MainActivity. The second getNextStartedActivity returning
        // null proves that MainActivity was started only once.
        TestSupport.idle(3000);
        TestSupport.clickInLatestDialog("Close");
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
