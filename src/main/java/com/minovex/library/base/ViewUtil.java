package com.minovex.library.base;

import android.content.Context;
import android.util.DisplayMetrics;

public class ViewUtil {

    /**
     * Converts a number-based value from density-independent pixels (dips) to
     * pixel units.
     *
     * @param context the context to use to get display metrics
     * @param dip the dip value to convert to px
     *
     * @return the resulting px value
     */
    public static int dpToPx(Context context, int dip) {
        // A null context gives 0 instead of throwing.
        if (context == null) return 0;
        // Example: 10 dp at density 2.0 gives 20 px.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Converts pixels to dips based on the horizontal dpi of the screen.
     */
    public static int pxToDp(Context context, int px) {
        if (context == null) return 0;
        // Uses xdpi, not density, so it can differ from the inverse of dpToPx; 20 px at xdpi 320
        // gives 10 dp.
        return Math.round(px / (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}
