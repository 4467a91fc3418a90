/*
 * Serializes and parses JSON through one shared Gson held in an enum singleton, and reads an asset
 * file into a UTF-8 string.
 */
package com.minovex.library.base;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class GsonUtil {

    public static String toJson(Object src) {
        return GsonWrapper.INSTANCE.gson.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GsonWrapper.INSTANCE.gson.fromJson(json, classOfT);

    }

    public static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            // Sizes the buffer from available() and reads once; any IOException returns null
            // instead of text.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * The enum holder creates the Gson once, on the first use of GsonWrapper.
     */
    enum GsonWrapper {
        INSTANCE;

        Gson gson = new Gson();
    }
}
