/*
 * Fetches a user's friend roster from the server and hands the parsed AddressBookBean to the
 * IViewAddressBook view. addressBook builds a JSON body and posts it through HttpUtil. Each
 * callback first checks that the view and its activity still exist, then switches to that
 * activity's UI thread before parsing or touching views. On failure, the server message is toasted
 * and the progress indicator is hidden.
 */
package com.ralrorex.ball.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.fragment.view.IViewAddressBook;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AddressBookPresenter extends ProgressPresenter<IViewAddressBook> {
    public AddressBookPresenter(AppCompatActivity activity, IViewAddressBook iView) {
        super(activity, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {
    }

    public void addressBook(String value, String userId, String nickName) {
        JsonObject object = new JsonObject();
        // userId is sent as a JSON number, so it must be a decimal integer string. "42" becomes
        // 42, but "" or "abc" makes Integer.parseInt throw NumberFormatException before any
        // request is made.
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("nickName", nickName);
        HttpUtil.doPost("https://app-server.example/bw/userApi/friend/roster", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String msg) {
                // Returns without doing anything if the view or its activity is gone, so no result
                // is delivered to a closed screen.
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the UI-thread Runnable, so the bean reaches
                        // addressBookSuccess on the thread that may update views.
                        AddressBookBean adressBookBean = HttpUtil.parseData(msg, AddressBookBean.class);
                        getView().addressBookSuccess(adressBookBean);
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                        getView().hideProgress();
                    }
                });
            }
        });
    }
}
