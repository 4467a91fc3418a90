package com.minovex.library.base;

import android.app.Activity;
import android.view.View;

/**
 * Typed view lookups; the caller's variable names the view type.
 */
public class V {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        return (T) view.findViewById(id);
    }
}
