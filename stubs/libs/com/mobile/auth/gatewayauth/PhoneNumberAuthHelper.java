// Stand-in for the one-click number sign-in SDK (com.mobile.auth.gatewayauth, not served by any registry; a sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-click sign-in with the SIM's number. That needs the carrier's number gateway, which this
 * build cannot reach, so the environment check says no and every token request fails (through
 * onTokenFailed, in the JSON form model.TokenRet reads), letting the app fall back to its other sign-in ways. No token is ever made.
 */
public class PhoneNumberAuthHelper {
    /** Result code of a failed token request: the number gateway is not available. */
    private static final String CODE_UNAVAILABLE = "600011";
    private static PhoneNumberAuthHelper sInstance;

    private final PnsReporter mReporter = new PnsReporter();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener mListener;
    private String mSdkInfo;
    private AuthUIConfig mUIConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    /** Whether one-click sign-in can work here: never, without the number gateway. */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginToken(Context context, int timeout) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", CODE_UNAVAILABLE);
            ret.put("msg", mSdkInfo == null ? "一键登录未初始化" : "本机号码认证不可用，请使用其他方式登录");
        } catch (JSONException ignored) {
            // Only string values are put.
        }
        String result = ret.toString();
        if (mReporter.isLoggerEnable()) {
            Log.d("PhoneNumberAuthHelper", "getLoginToken: " + result);
        }
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onTokenFailed(result);
            }
        });
    }

    /** No authorisation page is opened, so there is no loading state to hide. */
    public void hideLoginLoading() {
    }

    /** No authorisation page is opened, so there is none to close. */
    public void quitLoginPage() {
    }
}
