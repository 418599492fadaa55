/*
 * Loads pages of Caij articles for the cached user id and hands each page to the list view.
 * onCreate asks for page 1; later pages come only from further getCaij calls with a higher number.
 * Each reply is parsed on the UI thread and passed to refreshCaijList, and a failure shows the
 * server message as a toast. If the view or its activity is gone when a reply arrives, that reply
 * is dropped.
 */
package com.ralrorex.ball.module.discovery.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijPages;
import com.ralrorex.ball.module.discovery.view.IViewMyCaijiList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class MyCaijiListPresenter extends ProgressPresenter<IViewMyCaijiList> {

    /**
     * Fixed page size sent as pageSize on every request from this presenter.
     */
    private static final int PAGESIZE = 30;

    public MyCaijiListPresenter(AppCompatActivity activity, IViewMyCaijiList view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent data) {
        super.onCreate(savedInstanceState, data);
        getCaij(1);
    }


    public void getCaij(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        // The user id is read from UserCache each time a request is built, so a request made after
        // the cached id changes carries the new id.
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", PAGESIZE);

        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjres/article/pg", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Both the view and its activity must still exist; otherwise the parsed page is
                // never delivered and refreshCaijList is not called.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseCaijPages responseCaij = HttpUtil.parseData(result, HttpResponseCaijPages.class);
                            getView().refreshCaijList(responseCaij.getDataBean());

                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, final String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });

    }

}
