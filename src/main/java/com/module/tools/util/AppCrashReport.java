package com.module.tools.util;

import android.util.Log;

/**
 * Reports a caught exception to the log, with its stack.
 */
public class AppCrashReport {

    public static void reportNativeCrash(Throwable throwable) {
        Logger.e(Log.getStackTraceString(throwable));
    }
}
