// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry; a sign-in service): only the members this app calls.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ profile request. With a valid session it completes with a plain profile of the signed-in
 * identity (a nickname made from the openid; gender and avatar unknown, so empty).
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
        if (mToken == null || !mToken.isSessionValid()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ未登录", null)));
            return;
        }
        String openId = mToken.getOpenId();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(new JSONObject()
                        .put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)))
                        .put("gender", "")
                        .put("figureurl", "")
                        .put("figureurl_qq_2", ""));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
