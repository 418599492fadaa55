/*
 * Contract shared by the phone-code, password, WeChat and QQ login screens, where each presenter
 * request reports back through a matching success and fail method on the view. LoginContract and
 * LoginPresenter build on it and add one-click login, whose result also arrives through
 * verifyCodeLoginSuccess and verifyCodeLoginFail.
 */
package com.ralrorex.ball.module.login.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.QQInfoWriteBean;
import com.ralrorex.ball.network.bean.QQLoginBean;
import com.ralrorex.ball.network.bean.RegisterInfoBean;
import com.ralrorex.ball.network.bean.RegisterInfoWriteBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.ralrorex.ball.network.bean.VerifyCodeLoginBean;
import com.ralrorex.ball.network.bean.WeChatLoginBean;
import com.ralrorex.ball.network.bean.WeChatLoginWriteBean;

import org.json.JSONObject;

/**
 * 手机号登录：验证码、密码、微信、QQ 登录，注册和用户基本信息
 */
public interface PhoneLoginPwdContract {

    interface View extends IBaseView {
        void sendVerifyCodeSuccess(VerifyCodeBean bean);

        void sendVerifyCodeFail(String msg);

        void weChatLoginSuccess(WeChatLoginBean bean);

        void weChatLoginFail(int code, String tips);

        /**
         * Receives the request body along with the response, unlike the single-argument
         * registerInfoSuccess in RegisterInfoContract.
         */
        void registerInfoSuccess(RegisterInfoBean bean, RegisterInfoWriteBean writeBean);

        void registerInfoFail(String tips);

        void qqLoginSuccess(QQLoginBean bean);

        /**
         * Hands back the JSON object and the request body that were passed to qqLogin, so the view
         * still has both when the login fails.
         */
        void qqLoginFail(int code, String tips, JSONObject jsonObject, QQInfoWriteBean qqInfoWriteBean);

        void getBaseUserInfoSuccess(UserBaseInfoBean bean);

        void getBaseUserInfoFail(String tips);

        void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

        void verifyCodeLoginFail(int code, String tips);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(String phone);

        void weChatLogin(WeChatLoginWriteBean weChatLoginWriteBean);

        void registerInfo(RegisterInfoWriteBean registerInfoWriteBean);

        void qqLogin(QQInfoWriteBean qqInfoWriteBean, JSONObject jsonObject);

        void getBaseUserInfo(String tag, String userId);
    }
}
