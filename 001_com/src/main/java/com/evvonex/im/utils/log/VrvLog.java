package com.evvonex.im.utils.log;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Every level logs under one tag and puts the caller's name in
 * the message, so e("Db", "x") logs "[Db]---------x" under the tag "VrvLog".
 */
public class VrvLog {
    /**
     * Every method checks this before calling Log. Setting it to false silences all levels at
     * once, including everything routed through ImLog.
     */
    private static boolean DEBUG = true;
    /**
     * The tag is fixed, so filtering logcat by "VrvLog" catches all output. Callers are told apart
     * only by the bracketed prefix.
     */
    private final static String TAG = "VrvLog";

    /***
     * Send a VERBOSE log message.
     *
     * @param className the class name where to print debug information
     * @param content   Information to print
     */
    public static void v(String className, String content) {
        if (DEBUG) {
            Log.v(TAG, "[" + className + "]---------" + content);
        }
    }

    /**
     * The Throwable overloads hand the exception to Log, which appends its stack trace. A null
     * className prints as "[null]".
     */
    public static void v(String className, String content, Throwable e) {
        if (DEBUG) {
            Log.v(TAG, "[" + className + "]---------" + content, e);
        }
    }

    /**
     * Send a DEBUG log message.
     *
     * @param className the class name where to print debug information
     * @param content   Information to print
     */
    public static void d(String className, String content) {
        if (DEBUG) {
            Log.d(TAG, "[" + className + "]---------" + content);
        }
    }

    public static void d(String className, String content, Throwable e) {
        if (DEBUG) {
            Log.d(TAG, "[" + className + "]---------" + content, e);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param className the class name where to print debug information
     * @param content   Information to print
     */
    public static void i(String className, String content) {
        if (DEBUG) {
            Log.i(TAG, "[" + className + "]---------" + content);
        }
    }

    /**
     * Send an INFO log message.
     *
     * @param className the class name where to print debug information
     * @param content   Information to print
     */
    public static void i(String className, String content, Throwable e) {
        if (DEBUG) {
            Log.i(TAG, "[" + className + "]---------" + content, e);
        }
    }

    /**
     * Send a WARN log message.
     *
     * @param className the class name where to print debug information
     * @param content   Information to print
     */
    public static void w(String className, String content) {
        if (DEBUG) {
            Log.w(TAG, "[" + className + "]---------" + content);
        }
    }

    public static void w(String className, String content, Throwable e) {
        if (DEBUG) {
            Log.w(TAG, "[" + className + "]---------" + content, e);
        }
    }

    /**
     * Send a ERROR log message.
     *
     * @param className the class name where to print debug information
     * @param content   Information to print
     */
    public static void e(String className, String content) {
        if (DEBUG) {
            Log.e(TAG, "[" + className + "]---------" + content);
        }
    }

    public static void e(String className, String content, Throwable e) {
        if (DEBUG) {
            Log.e(TAG, "[" + className + "]---------" + content, e);
        }
    }

    /**
     * The one-argument forms log the content as it is, under the same tag.
     */
    public static void d(String content) {
        if (DEBUG) {
            Log.d(TAG, content);
        }
    }

    public static void i(String content) {
        if (DEBUG) {
            Log.i(TAG, content);
        }
    }

    public static void e(String content) {
        if (DEBUG) {
            Log.e(TAG, content);
        }
    }

    /**
     * Logcat cuts a line at about 4000 characters, so a long content is logged in pieces.
     */
    public static void dFull(String content) {
        for (int start = 0; start < content.length(); start += 3000) {
            d(content.substring(start, Math.min(content.length(), start + 3000)));
        }
    }
}
