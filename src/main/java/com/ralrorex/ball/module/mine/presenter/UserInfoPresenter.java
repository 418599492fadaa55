/*
 * Loads another user's profile page and hands it to an IViewUserInfoNew. onCreate reads the target
 * id from the view into mUserId and then calls getStranger. getStranger posts both the current and
 * the target id. On the UI thread it then shows the parsed data or handles the failure.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.mine.view.IViewUserInfoNew;
import com.ralrorex.ball.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class UserInfoPresenter extends ProgressPresenter<IViewUserInfoNew> {
    /**
     * The target user's id. It is assigned only in onCreate, so getStranger sends it as set there.
     */
    private String mUserId;

    public UserInfoPresenter(AppCompatActivity context, IViewUserInfoNew view) {
        super(context, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Must come before getStranger, which reads mUserId for the toUserId field.
        mUserId = getView().getUserId_2();
        getStranger();
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    public void getStranger() {
        JsonObject mJsonObject = new JsonObject();
        // The caller's id goes as a JSON number while toUserId goes as the string read from the
        // view, giving a body such as {"userId":7,"toUserId":"42"}.
        mJsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        mJsonObject.addProperty("toUserId", mUserId);
        HttpUtil.doPost("https://api.example/bw/userApi/user/info/main", mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StrangerResponse mStrangerResponse = (StrangerResponse) JsonUtil.getBean(result, StrangerResponse.class);
                        getView().successPersionStranger(mStrangerResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() { //1024 对方已注销
                        // This code shows a toast and then closes the screen through
                        // getContext().finish(). Any other code only shows the server message and
                        // leaves the screen open.
                        if (code == 1024) {
                            ToastUtil.show("用户已注销");
                            getContext().finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }
}
