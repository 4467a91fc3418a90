/*
 * A lazily created Handler bound to the main looper, so anything posted through it runs on the UI
 * thread.
 */
package com.minovex.library.base;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the whole app.
 */
public class MainHandler extends Handler {

    private static MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MainHandler getInstance() {
        if (sInstance == null) {
            sInstance = new MainHandler();
        }
        return sInstance;
    }

    /**
     * Shortcut for getInstance().postDelayed; the delay counts from the moment of the call.
     */
    public static void postDelay(Runnable runnable, long delayMillis) {
        getInstance().postDelayed(runnable, delayMillis);
    }
}
