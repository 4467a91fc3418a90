/*
 * Static holder of the application context; getContext returns null until init has run.
 */
package com.minovex.library.base;

import android.content.Context;

/**
 * Holds the application context for the helpers that have none of their own; the Application sets
 * it first.
 */
public class BaseManager {

    private static Context sContext;

    public static void init(Context context) {
        // Stores the application context, not the argument itself, so passing an Activity does not
        // keep that Activity alive.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
