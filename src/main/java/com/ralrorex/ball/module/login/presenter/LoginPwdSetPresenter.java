/*
 * Sets a login password with an SMS code and logs the user in with the session that comes back.
 * setPassword posts the phone, code, password and device id. On success the token and user id are
 * saved under the keys the rest of the login flow reads, and the view jumps to the main screen; on
 * failure the progress is hidden and the message shown. Both results run on mActivity's UI thread.
 */
package com.ralrorex.ball.module.login.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.module.login.view.IViewLoginPwdSet;
import com.ralrorex.ball.network.bean.VerifyCodeLoginBean;
import com.ralrorex.ball.network.bean.VerifyCodeResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * @desc: 设置登录密码：凭短信验证码设置密码，成功后即登录
 */
public class LoginPwdSetPresenter extends ProgressPresenter<IViewLoginPwdSet> {

    public LoginPwdSetPresenter(AppCompatActivity activity, IViewLoginPwdSet view) {
        super(activity, view);
    }

    public void setPassword(String phone, String code, String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("deviceNumber", DeviceUtil.getUUID());
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/setPwd", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response has the same shape as a verify-code login, so
                        // VerifyCodeResponse supplies the token and the user id.
                        VerifyCodeLoginBean bean = ((VerifyCodeResponse) HttpUtil.parseData(result, VerifyCodeResponse.class)).getData();
                        SharedPreferenceUtil.saveString("login_token", bean.getToken());
                        SharedPreferenceUtil.saveString("user_id", bean.getUserId());
                        // The session is saved before the jump, so the next screen can already
                        // read login_token and user_id.
                        getView().jumpToMain();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
