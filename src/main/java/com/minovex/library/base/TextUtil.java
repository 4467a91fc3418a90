/*
 * Null-safe emptiness check: true for null or zero-length text.
 */
package com.minovex.library.base;

public class TextUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
