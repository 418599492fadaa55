/*
 * Loads pages of Caij items for one match type and hands each page to the view. getCaij builds a
 * JSON body from the cached user id, the page number, the fixed page size and ballType, then posts
 * it. On success the reply is parsed on the UI thread and its data bean goes to refreshCaij; on
 * failure the server message is shown as a toast. Nothing is fetched on create, so the view must
 * set ballType and then call getCaij itself.
 */
package com.ralrorex.ball.module.discovery.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijPages;
import com.ralrorex.ball.module.discovery.view.IViewDiscoveryList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class DiscoveryListPresenter extends ProgressPresenter<IViewDiscoveryList> {

    /**
     * Sent as pageSize on every call, so page numbers passed to getCaij count in steps of 30
     * items.
     */
    public static final int PAGESIZE = 30;

    /**
     * Sent as matchType on each request. It stays at the int default of 0 until a caller assigns
     * it, so set it before the first getCaij.
     */
    public int ballType;

    public DiscoveryListPresenter(AppCompatActivity activity, IViewDiscoveryList view) {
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
    }

    public void getCaij(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", PAGESIZE);
        jsonObject.addProperty("matchType", ballType);

        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjpg/article/rec", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The view or its activity may be gone by the time the reply arrives. In that case
                // the result is dropped and nothing is shown, so no refresh happens for that page.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseCaijPages responseCaij = HttpUtil.parseData(result, HttpResponseCaijPages.class);
                            getView().refreshCaij(responseCaij.getDataBean());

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
