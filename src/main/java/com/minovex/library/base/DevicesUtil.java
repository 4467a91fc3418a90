/*
 * Reads the default display's metrics through WindowManager and returns its pixel size as a
 * two-element array, with width first.
 */
package com.minovex.library.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DevicesUtil {
    /**
     * @return result[0] screen width, result[1] screen height
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
