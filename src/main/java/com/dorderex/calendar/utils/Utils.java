/*
 * Finds the smallest and largest integer key of a map and ignores the int[] values.
 */
package com.dorderex.calendar.utils;

import java.util.Map;

public class Utils {
    public static int MinNumber(Map<Integer, int[]> array) {
        // An empty map gives 1, while a non-empty map gives its true smallest key; for example,
        // keys {-3, 5} give -3.
        int minInt = array.isEmpty() ? 1 : Integer.MAX_VALUE;
        for (int i : array.keySet()) {
            if (i < minInt) {
                minInt = i;
            }
        }
        return minInt;
    }

    public static int MaxNumber(Map<Integer, int[]> array) {
        // Starting at 1 means keys {-3, 0} return 1, the same result as an empty map.
        int maxInt = 1;
        for (int i : array.keySet()) {
            if (maxInt < i) {
                maxInt = i;
            }
        }
        return maxInt;
    }
}
