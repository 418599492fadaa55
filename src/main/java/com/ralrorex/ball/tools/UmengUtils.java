package com.ralrorex.ball.tools;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng statistics.
 */
public class UmengUtils {

    /**
     * Always pre-initialises with the key and channel, which sends nothing; the full start,
     * which reads the device, follows only once the phone-state permission is granted.
     */
    public static void initUmeng(Context context, String appKey, String channel, boolean permissionGranted) {
        UMConfigure.preInit(context, appKey, channel);
        if (permissionGranted) {
            UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }
}
