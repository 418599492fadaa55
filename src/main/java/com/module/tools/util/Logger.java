/*
 * Logs under the tag "ball"; String.valueOf turns a null message into "null".
 */
package com.module.tools.util;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class Logger {
    private static final String TAG = "ball";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
