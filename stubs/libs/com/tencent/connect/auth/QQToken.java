// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry; a sign-in service): only the members this app calls.
package com.tencent.connect.auth;

import android.os.SystemClock;

/**
 * The QQ session an app restored or was handed: open id, access token and its expiry.
 */
public class QQToken {
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /** expiresIn is the token's remaining lifetime in seconds, as text. */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException | NullPointerException e) {
            seconds = 0;
        }
        mExpiresAt = SystemClock.elapsedRealtime() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return mAccessToken != null && !mAccessToken.isEmpty() && SystemClock.elapsedRealtime() < mExpiresAt;
    }
}
