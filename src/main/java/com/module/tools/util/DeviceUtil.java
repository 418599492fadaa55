/*
 * Gives a per-install device id and guesses from Build fields whether the app runs on an emulator.
 * The id is a random UUID with its dashes removed (32 hex characters), saved in
 * SharedPreferenceUtil on first use.
 */
package com.module.tools.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device facts: a device number that stays the same for this install, and whether this is an
 * emulator.
 */
public class DeviceUtil {
    private static final String KEY_DEVICE_UUID = "key_device_uuid";

    public static String getUUID() {
        String uuid = SharedPreferenceUtil.getString(KEY_DEVICE_UUID);
        // An empty or missing value means first use; later calls read back the same saved id.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            SharedPreferenceUtil.saveString(KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    public static boolean isEmulator() {
        // Any single match among these Build fields is enough to report an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
