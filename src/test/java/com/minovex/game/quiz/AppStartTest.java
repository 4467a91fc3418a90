/*
 * Starts the app from its launcher intent, then follows the splash screen through its ad dialog to
 * the home screen.
 */
package com.minovex.game.quiz;

import android.app.Application;
import android.content.Intent;

import com.minovex.game.quiz.quiz.MainActivity;
import com.minovex.game.quiz.splash.SplashActivity;
import com.minovex.library.base.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheSplashAdThenHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof QuizApplication);
        // Puts click_ok into a known false state before the splash screen is created.
        Preferences.setBoolean("click_ok", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // Advances main-looper time by 3000 ms so the delayed splash work runs and the ad dialog
        // is showing.
        TestSupport.idle(3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.clickInLatestDialog("Close");

        // Closing the dialog must both start MainActivity and finish the splash screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
