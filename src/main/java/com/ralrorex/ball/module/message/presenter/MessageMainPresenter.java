/*
 * Loads the three counters shown on the message home tabs as soon as the presenter is created and
 * passes them to the view. The response's data field is either plain JSON text or an encrypted
 * string, which is decrypted using the response signature. The text is then stripped of brackets
 * and split on commas. Callbacks post to the view's activity only after checking that the view and
 * that activity exist.
 */
package com.ralrorex.ball.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.view.IViewMessageMain;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 消息主页
 */
public class MessageMainPresenter extends ProgressPresenter<IViewMessageMain> {

    public MessageMainPresenter(AppCompatActivity context, IViewMessageMain iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The counts request starts right after the base onCreate, so it runs once per creation;
        // getFansFollow is public, so it can be called again to refresh.
        getFansFollow();
    }

    @Override
    public void onStart() {

    }

    /**
     * 消息各种统计
     */
    public void getFansFollow() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/userApi/friend/column/number", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String response) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AddressBookBean model = HttpUtil.parseData(
                                    response, AddressBookBean.class);
                            String data = model.data;
                            // 非 JSON 开头的数据为加密内容，需先解密
                            if (!data.startsWith("{") && !data.startsWith("[")) {
                                // Long.valueOf parses the response signature, which decrypt takes
                                // together with the encrypted data; a non-numeric signature throws
                                // NumberFormatException here on the UI thread.
                                data = AESEncoder.decrypt(Long.valueOf(model.signature), model.data);
                            }
                            // Removing every bracket turns a list such as [3,5,7] into 3,5,7,
                            // which splits into three strings; an empty list [] becomes an empty
                            // string, which splits into one element.
                            data = data.replace("[", "").replace("]", "");
                            String[] ss = data.split(",");
                            // Any other count leaves the tabs untouched, for example the single
                            // element from an empty list or four values.
                            if (ss.length==3){
                                getView().refreshTab(ss);
                            }

                        }
                    });
            }

            @Override
            public void onFailure(final String errorMsg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMsg);
                            // On failure the toast is followed by hiding the progress indicator.
                            getView().hideProgress();
                        }
                    });
                }
            }
        });
    }
}
