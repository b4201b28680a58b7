/*
 * Decides emptiness by testing the object's type in a fixed order and asking the matching length
 * or size. isNotEmpty is simply its negation.
 */
package com.alvolix.distributor.util;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * True for null, an empty CharSequence, collection, map, array or sparse array. Any other
     * object (a bean, a number) counts as not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Whitespace is content: " " has length 1 and counts as not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Reflection covers arrays of any element type, primitive ones such as int[] included.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Android's sparse arrays are neither Collections nor Maps, so each of the three gets its
        // own size check.
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        if (obj instanceof SparseBooleanArray) {
            return ((SparseBooleanArray) obj).size() == 0;
        }
        if (obj instanceof SparseIntArray) {
            return ((SparseIntArray) obj).size() == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
