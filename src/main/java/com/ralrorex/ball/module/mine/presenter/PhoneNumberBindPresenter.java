/*
 * Requests an SMS verification code for a phone number during phone binding. On success it gives
 * the view the parsed VerifyCodeBean, and on failure the server message, both on the UI thread and
 * only while the view and its activity exist.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.module.mine.contract.PhoneNumberBindContract;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class PhoneNumberBindPresenter implements PhoneNumberBindContract.Presenter {

    private PhoneNumberBindContract.View mView;

    public PhoneNumberBindPresenter(PhoneNumberBindContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void sendVerifyCode(String phone) {
        JsonObject jsonObject = new JsonObject();
        // The body holds only the phone number, sent as given with no format check here.
        jsonObject.addProperty("phone", phone);

        String url = "https://api.ball.example/bw/userApi/login/sendSMS";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is unwrapped with HttpUtil.parseData into a
                            // VerifyCodeBean, and the view gets that whole bean.
                            VerifyCodeBean bean = (VerifyCodeBean) HttpUtil.parseData(result, VerifyCodeBean.class);
                            mView.sendVerifyCodeSuccess(bean);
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
                            // The failure message goes to the view unchanged, leaving the display
                            // to the screen.
                            mView.sendVerifyCodeFail(message);
                        }
                    });
                }
            }
        });
    }
}
