package com.ralrorex.ball.base;

import android.app.Application;
import android.text.TextUtils;

import com.module.tools.network.HttpUtil;
import com.module.tools.network.LoginInvalidCallback;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.ralrorex.ball.event.LoginInvalidEvent;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sets up what every screen needs before the first one opens: preferences, toasts, the network
 * state, the record of open screens and HttpUtil with its login-invalid handling.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferenceUtil.init(this);
        ToastUtil.init(this);
        NetWorkUtil.init(this);
        AppManager.getInstance().init(this);
        // HttpUtil sends the language with every request and reads it from this key.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LANGUAGE))) {
            SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LANGUAGE, "zh");
        }
        EventBus.getDefault().register(this);
        HttpUtil.init(this, new LoginInvalidCallback() {
            @Override
            public void loginInvalid() {
                EventBus.getDefault().post(new LoginInvalidEvent());
            }
        });
    }

    /**
     * Logging out, cancelling the account, the socket's kick-out and a 1010 reply all post
     * LoginInvalidEvent. The socket is logged out while the stored user id is still there.
     */
    @Subscribe
    public void onLoginInvalid(LoginInvalidEvent event) {
        ChatRoomManager.loginOut();
        clearLogin();
    }

    /**
     * Forgets the stored login, so the app is logged out.
     */
    public static void clearLogin() {
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, "");
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, "");
        UserCache.userId = 0;
        UserCache.mToken = null;
        UserCache.userInfo = null;
    }
}
