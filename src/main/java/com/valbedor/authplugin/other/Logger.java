/*
 * Thin wrappers that send info and debug messages to Android's log under one fixed tag.
 */
package com.valbedor.authplugin.other;

import android.util.Log;

public class Logger {

    private static final String TAG = "valbedor";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
