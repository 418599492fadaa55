/*
 * Loads one page of the user's saved entries or browsing history from the backend and hands it to
 * the view. The public type field picks which list is requested, and it is read again on each
 * getCaij call. onCreate fetches page 1 at once. Later pages need explicit getCaij calls with
 * higher page numbers. Results are parsed and delivered on the UI thread only while the view and
 * its activity exist, and failures are toasted.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijPages;
import com.ralrorex.ball.module.mine.view.IViewCollectCaij;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CollectCaijPresenter extends ProgressPresenter<IViewCollectCaij> {
    // 收藏
    public int type = 1;
    // 分页
    public static final int PAGESIZE = 30;

    public CollectCaijPresenter(AppCompatActivity activity, IViewCollectCaij viewer) {
        super(activity, viewer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent lastIntent) {
        super.onCreate(savedInstanceState, lastIntent);
        // The first fetch runs after the superclass has set up the view, using page 1 as the
        // starting page number.
        getCaij(1);
    }

    @Override
    public void doGetArgsFromIntent(Intent lastIntent) {

    }

    @Override
    public void onStart() {

    }

    /**
     * page is sent as pageNum unchanged, with no range check; with type 2 and page 3 the body asks
     * browse history for pageNum 3, pageSize 30.
     */
    public void getCaij(int page) {
        String url_ = "";
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        //浏览
        if (type == 2) {
            url_ = "/cjApi/cjpg/browse/history";
        } else {
            url_ = "/cjApi/cjpg/favorite/list";
        }
        json.addProperty("pageNum", page);
        json.addProperty("pageSize", PAGESIZE);
        // The chosen path is joined to the fixed base, so the two list endpoints differ only in
        // that suffix.
        HttpUtil.doPost("https://api.ball.example/bw" + url_, json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseCaijPages resp = HttpUtil.parseData(result, HttpResponseCaijPages.class);
                            // The view gets the parsed data bean for this single page.
                            getView().refreshCaij(resp.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

}
