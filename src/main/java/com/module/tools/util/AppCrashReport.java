package com.module.tools.util;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports a caught exception: logged, and handed to Bugly's crash report.
 */
public class AppCrashReport {

    public static void reportNativeCrash(Throwable throwable) {
        Logger.e(android.util.Log.getStackTraceString(throwable));
        try {
            CrashReport.postCatchedException(throwable);
        } catch (Throwable ignored) {
            // Bugly not started: the log line above is the report.
        }
    }
}
