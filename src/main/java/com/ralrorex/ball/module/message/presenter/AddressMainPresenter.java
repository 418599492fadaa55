/*
 * Loads three comma-separated counts for the current user when the screen is created and shows
 * them on the view's tabs. getFansFollow posts the cached user id. On success it decodes the
 * response's data field, which arrives either as plain JSON text or AES-encrypted with the
 * response signature, and then splits it into the tab values. On failure it shows the error, hides
 * the progress indicator and sets all three tabs to zero. Both callbacks stop early once the view
 * or its activity is gone and otherwise do their work on the UI thread.
 */
package com.ralrorex.ball.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.view.IViewAddressMain;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AddressMainPresenter extends ProgressPresenter<IViewAddressMain> {
    public AddressMainPresenter(AppCompatActivity activity, IViewAddressMain iBase) {
        super(activity, iBase);
    }

    @Override
    public void doGetArgsFromIntent(Intent args) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent args) {
        super.onCreate(savedInstanceState, args);
        // The counts are fetched once per creation; onStart is empty, so returning to the screen
        // does not refresh them.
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
                            // The signature string is parsed as a long and passed with the payload
                            // to AESEncoder.decrypt; a non-numeric signature makes Long.valueOf
                            // throw NumberFormatException here.
                            decrypt = AESEncoder.decrypt(Long.valueOf(bean.signature), bean.data);
                        }
                        // Brackets are stripped and the rest is split on commas, e.g. "[3,10,5]"
                        // gives {"3","10","5"}; whitespace is kept, so "[3, 10, 5]" would give "
                        // 10" as the second value.
                        arr = decrypt.replace("[", "").replace("]", "").split(",");
                        // Only a result of exactly three values reaches refreshTab; any other
                        // count leaves the tabs as they were.
                        if (arr != null && arr.length == 3) {
                            getView().refreshTab(arr);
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
                        ToastUtil.show(code);
                        getView().hideProgress();
                        // On failure each of the three tabs is set to "0".
                        String[] arr = new String[]{"0", "0", "0"};
                        if (arr != null && arr.length == 3) {
                            getView().refreshTab(arr);
                        }
                    }
                });
            }
        });
    }

}
