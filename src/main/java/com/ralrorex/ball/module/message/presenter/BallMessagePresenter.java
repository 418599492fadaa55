/*
 * Requests the same three comma-separated counts for the current user when the screen is created,
 * using the same endpoint and decoding steps as AddressMainPresenter. On success the response's
 * data field is either taken as plain JSON text or AES-decrypted with the signature, and then
 * split on commas. On failure the error is shown as a toast and the view's progress indicator is
 * hidden. Both callbacks return early once the view or its activity is gone and run the rest on
 * the UI thread.
 */
package com.ralrorex.ball.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.view.IViewBallMessage;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class BallMessagePresenter extends ProgressPresenter<IViewBallMessage> {
    public BallMessagePresenter(AppCompatActivity activity, IViewBallMessage iBase) {
        super(activity, iBase);
    }

    @Override
    public void doGetArgsFromIntent(Intent args) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent args) {
        super.onCreate(savedInstanceState, args);
        // Fetched once at creation; onStart is empty, so later starts do not request again.
        getFansFollow();
    }

    @Override
    public void onStart() {
    }

    /**
     * 获取 粉丝 关注 好友 人数
     */
    public void getFansFollow() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/userApi/friend/column/number", jo.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    public void run() {
                        String[] arr;
                        AddressBookBean bean = HttpUtil.parseData(result, AddressBookBean.class);
                        String decrypt = bean.data;
                        // plain JSON is used as is, anything else is encrypted
                        if (decrypt.startsWith("{") || decrypt.startsWith("[")) {
                            decrypt = bean.data;
                        } else {
                            // The signature must parse as a long; otherwise Long.valueOf throws
                            // NumberFormatException inside the UI-thread runnable.
                            decrypt = AESEncoder.decrypt(Long.valueOf(bean.signature), bean.data);
                        }
                        // E.g. "[3,10,5]" becomes {"3","10","5"} after the brackets are stripped
                        // and the text is split on commas.
                        arr = decrypt.replace("[", "").replace("]", "").split(",");
                        if (arr != null && arr.length == 3) {
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String code) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    public void run() {
                        // The failure text comes straight from the callback and is shown before
                        // the progress indicator is hidden.
                        ToastUtil.show(code);
                        getView().hideProgress();
                        String[] arr = new String[]{"0", "0", "0"};
                        if (arr != null && arr.length == 3) {
                        }
                    }
                });
            }
        });
    }
}
