package com.elvilio.jsbridge;

import android.util.Log;

/**
 * The log of the web bridge and the map screens, under one tag.
 */
public class Logger {
    private static final String TAG = "jsbridge";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
