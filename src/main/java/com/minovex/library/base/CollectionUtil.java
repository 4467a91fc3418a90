/*
 * A collection helper that lets callers skip a separate null check before testing for emptiness.
 */
package com.minovex.library.base;

import java.util.Collection;

public class CollectionUtil {

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
