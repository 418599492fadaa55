/*
 * Adds one-click login to the phone-login presenter. The JSON is posted exactly as given, and the
 * result is reported through the same verify-code callbacks that SMS login uses. Both callbacks
 * switch to the UI thread of the view's activity and drop the result when the view or its activity
 * is null.
 */
package com.ralrorex.ball.module.login.presenter;

import com.ralrorex.ball.module.login.contract.LoginContract;
import com.ralrorex.ball.network.bean.VerifyCodeResponse;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

/**
 * @desc: 登录页：微信、QQ、注册和用户信息沿用手机号登录的请求，另加一键登录
 */
public class LoginPresenter extends PhoneLoginPwdPresenter implements LoginContract.Presenter {
    /**
     * Typed as LoginContract.View, which gives OneClickLogin the activity it posts to and the
     * verify-code callbacks.
     */
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        super(view);
        mView = view;
    }

    /**
     * 一键登录的结果与验证码登录相同：返回 phone 表示新号码，需先注册
     */
    @Override
    public void OneClickLogin(String json) {
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/oneClickLogin", json, new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // With no activity there is no UI thread to post to, so the response is discarded
                // rather than delivered.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response wraps the login bean, and its data goes to
                            // verifyCodeLoginSuccess exactly as it does after an SMS code login.
                            VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) HttpUtil.parseData(result, VerifyCodeResponse.class);
                            mView.verifyCodeLoginSuccess(verifyCodeResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.verifyCodeLoginFail(code, msg);
                        }
                    });
                }
            }
        });
    }
}
