/*
 * Wraps the default SharedPreferences with a cached instance and one pending editor. Every getter
 * and setter goes through read(), which reloads only when dirty or uncached and moves registered
 * listeners to a new instance. Setters queue into currentEditor, and commitIfNotHeld writes it and
 * clears it unless held is positive.
 */
package com.minovex.library.base;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.WeakHashMap;

/**
 * 带有缓存的preference
 */
@SuppressWarnings("unused")
public class Preferences {
    private static final String TAG = "Preferences";
    private static SharedPreferences cache;
    private static SharedPreferences.Editor currentEditor;
    private static boolean dirty = true;
    /**
     * While positive, setters only queue edits in currentEditor and nothing is written.
     */
    private static int held;
    /**
     * Weak keys, so being in this map alone does not keep a listener reachable.
     */
    private static WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Void> observers = new WeakHashMap<>();

    /**
     * Reuses one editor for all queued edits until commitIfNotHeld clears it.
     */
    private static SharedPreferences.Editor getEditor(SharedPreferences sp) {
        if (currentEditor == null)
            currentEditor = sp.edit();
        return currentEditor;
    }

    public static int getInt(String key, int defValue) {
        return read().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return read().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return read().getBoolean(key, defValue);
    }

    public static synchronized void setInt(String key, int value) {
        getEditor(read()).putInt(key, value);
        commitIfNotHeld();
        Log.d(TAG, key + " = (int) " + value);
    }

    public static synchronized void setLong(String key, long value) {
        getEditor(read()).putLong(key, value);
        commitIfNotHeld();
        Log.d(TAG, key + " = (long) " + value);
    }

    public static synchronized void setBoolean(String key, boolean value) {
        getEditor(read()).putBoolean(key, value);
        commitIfNotHeld();
        Log.d(TAG, key + " = (bool) " + value);
    }

    public static boolean contains(String key) {
        return read().contains(key);
    }

    public static synchronized void remove(String key) {
        getEditor(read()).remove(key);
        commitIfNotHeld();
        Log.d(TAG, key + " removed");
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static synchronized void commitIfNotHeld() {
        // After writing, currentEditor is set to null, so the next setter starts a fresh editor.
        if (held <= 0 && currentEditor != null) {
            // Noted: backward compatibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // apply writes asynchronously; commit writes synchronously on older systems.
                currentEditor.apply();
            } else {
                currentEditor.commit();
            }
            currentEditor = null;
        }
    }

    private static synchronized SharedPreferences read() {
        SharedPreferences sp;
        if (!dirty && cache != null) sp = cache;
        else {
            sp = PreferenceManager.getDefaultSharedPreferences(BaseManager.getContext());
            dirty = false;

            // When the instance has changed, listeners move from the old instance so they keep
            // getting change events.
            if (cache != null && sp != cache) {
                if (observers.size() > 0) {
                    for (SharedPreferences.OnSharedPreferenceChangeListener listener : observers.keySet()) {
                        cache.unregisterOnSharedPreferenceChangeListener(listener);
                        sp.registerOnSharedPreferenceChangeListener(listener);
                    }
                }
            }
            cache = sp;
        }

        return sp;
    }
}
