/*
 * Wraps one static Tencent SDK instance for QQ login, user-info lookup and sharing to QQ or Qzone.
 * init stores a Context and creates the instance, and both share methods call it themselves with
 * the application while the instance is null. login and setQQLogin do nothing without an instance.
 * setQQLogin pushes a saved openid and token back in, so later calls run under that session.
 */
package com.ralrorex.ball.qqapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseApplication;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * QQ分享
 */
public class QQManager {

    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Set only by init; the share methods read it for the toast text, so init must have run with a
     * non-null Context.
     */
    private static Context context;

    public static Tencent tencent;

    public static void init(Context context) {
        QQManager.context = context;
        regToQQ();
    }

    public static void regToQQ() {
        try {
            // If creation throws, the exception is only printed and tencent stays null, which
            // later null checks treat as unavailable.
            tencent = Tencent.createInstance(APP_ID, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void login(Activity context, IUiListener listener) {
        if (tencent != null) {
            // The "all" string is the permission scope passed to the SDK login call.
            tencent.login(context, "all", listener);
        }
    }


    public static void getQQLoginInfo(Activity context, IUiListener listener) {
        // Reads the token from tencent without a null check, so init must have succeeded before
        // this is called.
        UserInfo mInfo = new UserInfo(context, tencent.getQQToken());
        mInfo.getUserInfo(listener);
    }

    public static void setQQLogin(QQLogin qqLogin) {
        if (tencent != null) {
            tencent.setOpenId(qqLogin.openid);
            tencent.setAccessToken(qqLogin.access_token, qqLogin.expires_in);

        }
    }

    /**
     * 分享到QQ
     *
     * @param activity
     * @param url      链接
     * @param title    标题
     * @param desc     描述
     */
    public static void shareToQQ(Activity activity, String url, String title,
                                 String desc, String iconUrl) {
        if (tencent == null) {
            init(BaseApplication.getInstance());
        }

        // Shows the install-client message when the SDK instance is missing, or when it reports a
        // valid session yet has no openid.
        if (tencent == null || (tencent.isSessionValid() && tencent.getOpenId() == null)) {
            ToastUtil.show(context.getString(R.string.qq_client_install));
            return;
        }

        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("分享链接为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("targetUrl", url);
        bundle.putString("imageUrl", iconUrl);
        bundle.putString("appName", activity.getResources().getString(R.string.app_name));
        tencent.shareToQQ(activity, bundle, null);
    }


    /**
     * 分享到QQ空間
     *
     * @param activity
     * @param url
     * @param title
     * @param desc
     * @param iconUrl
     */
    public static void shareToQQZone(Activity activity, String url, String title,
                                     String desc, String iconUrl) {

        if (tencent == null) {
            init(BaseApplication.getInstance());
        }

        if (tencent == null || (tencent.isSessionValid() && tencent.getOpenId() == null)) {
            ToastUtil.show(context.getString(R.string.qq_client_install));
            return;
        }

        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("分享链接为空");
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("targetUrl", url);
        // Qzone takes its images as a string list, so the single icon URL is wrapped in a
        // one-element list.
        ArrayList<String> imageUrl = new ArrayList<>();
        imageUrl.add(iconUrl);
        bundle.putStringArrayList("imageUrl", imageUrl);
        bundle.putString("appName", activity.getResources().getString(R.string.app_name));

        tencent.shareToQzone(activity, bundle, null);
    }


}
