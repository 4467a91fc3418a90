/*
 * Opens the system share sheet with a plain-text message, using the chooser so the user picks a
 * target each time.
 */
package com.minovex.game.quiz.util;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {

    /**
     * Sends the text as plain text to the app the user picks in the chooser.
     */
    public static void shareText(Activity activity, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
