/*
 * Copies a list of boxed longs, in order, into a new primitive long array of the same length.
 */
package com.evvonex.im.utils.common;

import java.util.List;

/**
 * Arrays of primitives from lists.
 */
public class ArrayUtils {

    public static long[] toPrimitive(List<Long> values) {
        long[] result = new long[values.size()];
        for (int i = 0; i < result.length; i++) {
            // Unboxing a null element throws here.
            result[i] = values.get(i);
        }
        return result;
    }
}
