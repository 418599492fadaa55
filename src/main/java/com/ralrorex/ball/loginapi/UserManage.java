package com.ralrorex.ball.loginapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.base.BaseApplication;
import com.ralrorex.ball.module.login.LoginActivity;
import com.ralrorex.ball.utils.AppManager;

/**
 * The login check in front of actions that need a user.
 */
public class UserManage {

    private static final UserManage INSTANCE = new UserManage();

    private UserManage() {
    }

    public static UserManage getInstance() {
        return INSTANCE;
    }

    /**
     * True when no user is logged in (no "user_id" stored); the user is then sent to
     * LoginActivity, from the screen in front when there is one. False when logged in.
     */
    public boolean notLogin() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_USER_ID))) {
            return false;
        }
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null) {
            LoginActivity.start(activity);
        } else {
            Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        }
        return true;
    }
}
