/*
 * Binds a phone number to a WeChat or QQ login. confirmPhone checks the input and asks the view to
 * confirm, sendVerifyCode requests an SMS code, and bindPhone posts the original login body with
 * the phone and code added. Network callbacks move onto the UI thread through mActivity before
 * they touch the view, and every failure goes through fail.
 */
package com.ralrorex.ball.module.login.presenter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.module.login.view.IViewBindPhone;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * @desc: 微信 / QQ 登录时绑定手机号：确认号码、发验证码、绑定
 */
public class BindPhonePresenter extends ProgressPresenter<IViewBindPhone> {

    public BindPhonePresenter(AppCompatActivity activity, IViewBindPhone view) {
        super(activity, view);
    }

    /**
     * 发送验证码前先请用户确认号码
     */
    public void confirmPhone(String phone) {
        // An empty or null number stops here with a toast, so the confirm dialog only ever appears
        // for a non-empty number.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        getView().showConfirmDialog(phone);
    }

    public void sendVerifyCode(String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().sendVerifyCodeSuccess((VerifyCodeBean) HttpUtil.parseData(result, VerifyCodeBean.class));
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                fail(msg);
            }
        });
    }

    /**
     * @param loginBean 微信或 QQ 登录的请求体，与手机号一起提交，绑定成功后用它重新登录
     */
    public void bindPhone(String phone, String code, Object loginBean) {
        // The login bean must serialize to a JSON object, otherwise getAsJsonObject throws;
        // addProperty then replaces any phone or code keys the object already has.
        JsonObject jsonObject = JsonParser.parseString(JsonUtil.getJson(loginBean)).getAsJsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("code", code);
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/bindPhone", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().jumpToMain();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                fail(msg);
            }
        });
    }

    /**
     * Shared by both requests: it hides the progress and shows the server message on the UI
     * thread.
     */
    private void fail(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().hideProgress();
                ToastUtil.show(msg);
            }
        });
    }
}
