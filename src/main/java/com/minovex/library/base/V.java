/*
 * Generic findViewById wrappers; T is inferred from the assignment, so a mismatched type fails
 * with ClassCastException where the result is assigned.
 */
package com.minovex.library.base;

import android.app.Activity;
import android.view.View;

/**
 * Typed view lookups; the caller's variable names the view type.
 */
public class V {

    public static <T extends View> T get(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T get(View view, int id) {
        return view.findViewById(id);
    }
}
