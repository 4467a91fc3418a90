/*
 * Opens a URL with ACTION_VIEW, optionally bound to the store package and started in a new task;
 * it returns true when the activity starts.
 */
package com.minovex.library.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Utils {

    public static boolean searchMarket(Context context, String url, boolean isPrefer) {
        return searchMarket(context, url, isPrefer, false);
    }

    public static boolean searchMarket(Context context, String url, boolean isPrefer, boolean isAddNewTask) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (isAddNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Binding to one package makes the start fail when that app is absent; the catch then
        // shows a toast and returns false.
        if (isPrefer)
            intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), "Google Play Store is not available now.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return false;
        }
    }
}
