// Stand-in for the Bugly crash-report SDK (served, but its crash handler ends the test JVM under Robolectric): only Bugly.init, which the app calls.
package com.tencent.bugly;

import android.content.Context;

/**
 * Crash reporting is not started: crashes go to the platform's own handler.
 */
public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
