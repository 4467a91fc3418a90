/*
 * Shows a long toast using the application context from BaseManager.
 */
package com.minovex.library.base;

import android.widget.Toast;

public class ToastHelper {

    public static void showLong(CharSequence msg) {
        Toast toast = Toast.makeText(BaseManager.getContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }
}
