/*
 * Loads the current user's ticket list once, when the screen is created, and passes it to an
 * IViewQuanList. onCreate calls getCaij, which posts the user id with a fixed page request. On the
 * UI thread it then hands the parsed list to refreshQuan, or shows the error text as a toast.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseQuanPages;
import com.ralrorex.ball.module.mine.view.IViewQuanList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class QuanListPresenter extends ProgressPresenter<IViewQuanList> {
    public QuanListPresenter(AppCompatActivity context, IViewQuanList view) {
        super(context, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Runs after the base class setup. Since onStart is empty, the list is not reloaded when
        // the screen returns to the foreground.
        getCaij();
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    public void getCaij() {
        JsonObject jsonObject = new JsonObject();
        // Integer.valueOf makes userId a JSON number here, unlike the presenters that send it as a
        // string.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("pageNum", 1);
        // Only page 1, with up to 100 entries, is requested, and nothing in this class asks for
        // later pages, so entries past the hundredth are not shown.
        jsonObject.addProperty("pageSize", 100);
        HttpUtil.doPost("https://api.example/bw/orderApi/ticket/get", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseQuanPages httpResponseQuanPages = (HttpResponseQuanPages) HttpUtil.parseData(s, HttpResponseQuanPages.class);
                        getView().refreshQuan(httpResponseQuanPages.getDataBean().list);
                    }
                });

            }

            @Override
            public void onFailure(int i, String s) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }
}
