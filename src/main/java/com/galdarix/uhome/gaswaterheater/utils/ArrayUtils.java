/*
 * Unboxes the list in order; a null element throws NullPointerException, and an empty list gives
 * an empty array.
 */
package com.galdarix.uhome.gaswaterheater.utils;

import java.util.List;

public class ArrayUtils {

    public static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
