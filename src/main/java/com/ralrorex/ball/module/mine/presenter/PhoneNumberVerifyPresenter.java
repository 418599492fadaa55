/*
 * Drives phone verification as two requests: the first sends an SMS code to a number, and the
 * second binds the account using a write bean that would carry that code. It uses the same SMS
 * endpoint as phone binding, but its success callback carries no data, so the reply is never
 * parsed. Every callback runs on the UI thread and is dropped if the view or its activity is gone.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.module.mine.contract.PhoneNumberVerifyContract;
import com.ralrorex.ball.network.bean.AccountBindWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class PhoneNumberVerifyPresenter implements PhoneNumberVerifyContract.Presenter {

    private PhoneNumberVerifyContract.View mView;

    public PhoneNumberVerifyPresenter(PhoneNumberVerifyContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void sendVerifyCode(String phone) {
        JsonObject jsonObject = new JsonObject();
        // Same single-field body as the bind flow: only the phone string.
        jsonObject.addProperty("phone", phone);

        String url = "https://api.ball.example/bw/userApi/login/sendSMS";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the fact of success is reported; any code details in the reply
                            // are not read here.
                            mView.sendVerifyCodeSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server message is passed on unchanged so the view can show why
                            // sending failed.
                            mView.sendVerifyCodeFail(message);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void accountBind(String userId, AccountBindWriteBean writeBean) {
        // Posts to the same bind endpoint as the account-security screen, with writeBean
        // serialized as the whole body.
        String url = "https://api.ball.example/bw/userApi/account/bind";
        HttpUtil.doPost(url, JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply body is not read; the view learns only that binding
                            // succeeded.
                            mView.accountBindSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure message goes to the view, which decides whether to retry
                            // or show it.
                            mView.accountBindFail(message);
                        }
                    });
                }
            }
        });
    }
}
