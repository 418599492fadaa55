// Stand-in for the WeChat client and its SDK, which this project does not have (a sign-in and share
// service): requests go to WXEntryActivity in this app instead of to WeChat.
package com.ralrorex.ball.wxapi;

import android.content.Context;
import android.content.Intent;

import com.ralrorex.ball.base.BaseApplication;

/**
 * 微信登录、分享。微信客户端及其 SDK 不在本工程内：请求直接交给 WXEntryActivity，
 * 由它像微信回调应用那样把结果交回，不与外部通信。
 */
public class WXManager {
    static final String EXTRA_STATE = "state";

    public static boolean isWXAppInstalled() {
        return true;
    }

    /**
     * 授权登录，结果以 WechatEvent（带同一个 state）发回
     */
    public static void sendOauthRequest(String state) {
        open(new Intent().putExtra(EXTRA_STATE, state));
    }

    /**
     * @param timeline true 分享到朋友圈，false 分享给好友
     */
    public static void shareToWechat(boolean timeline, String url, String title, String description, String imageUrl) {
        open(new Intent());
    }

    private static void open(Intent intent) {
        Context context = BaseApplication.getInstance();
        intent.setClass(context, WXEntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
