// Stand-in for Umeng analytics (the served com.umeng.umsdk:common fails the JVM's verifier under Robolectric): only the members this app calls.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Starting Umeng statistics. This build sends no statistics, so both starts only take the
 * settings.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
