/*
 * Caches one Roboto Medium typeface after loading it from the app's assets.
 */
package com.minovex.library.base;

import android.graphics.Typeface;

public class FontUtils {

    private static Typeface sRobotoMedium;

    /**
     * Loaded once from the font asset, with the context that BaseManager holds.
     */
    public static Typeface getRobotoMedium() {
        // The first call must come after BaseManager.init, since the assets come from that
        // context; later calls return the cached instance.
        if (sRobotoMedium == null) {
            sRobotoMedium = Typeface.createFromAsset(BaseManager.getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        }
        return sRobotoMedium;
    }
}
