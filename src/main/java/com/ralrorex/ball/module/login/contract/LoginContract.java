/*
 * Contract for the main login page: its view reuses every phone-login callback, adds a
 * set-password dialog and ignores verify-code sending, while its presenter adds one-click login on
 * top of the phone-login requests.
 */
package com.ralrorex.ball.module.login.contract;

import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.ralrorex.ball.network.bean.VerifyCodeLoginBean;

/**
 * 登录页：微信、QQ、一键登录，与手机号登录共用同一套接口
 */
public interface LoginContract {

    interface View extends PhoneLoginPwdContract.View {
        void showSetPwdDialog(VerifyCodeLoginBean bean);

        // 登录页不发送验证码
        @Override
        default void sendVerifyCodeSuccess(VerifyCodeBean bean) {
        }

        @Override
        default void sendVerifyCodeFail(String msg) {
        }
    }

    interface Presenter extends PhoneLoginPwdContract.Presenter {
        /**
         * 一键登录：json 带运营商给的 accessToken
         */
        void OneClickLogin(String json);
    }
}
