// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry; a sign-in service): only the members this app calls.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The QQ profile request. QQ's open platform cannot be reached from this build, so the request
 * always ends in onError; no profile is made up.
 */
public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        String message = mToken == null || !mToken.isSessionValid() ? "QQ未登录" : "无法连接QQ服务";
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, message, null)));
    }
}
