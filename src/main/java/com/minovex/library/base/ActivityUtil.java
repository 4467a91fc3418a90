/*
 * Adds the full-screen window flag to an activity, and does nothing for null.
 */
package com.minovex.library.base;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtil {

    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
