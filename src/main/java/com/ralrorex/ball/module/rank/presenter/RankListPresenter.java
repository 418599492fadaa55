/*
 * Loads a ranking list for the cached user and passes it to a rank-list view. getRankList posts a
 * JSON body built from UserCache.userId and the public type field. On success the response is
 * parsed into HttpResponseRank and its data list goes to refreshRank; on failure the view ends its
 * refresh and the message is toasted. Both outcomes are handled inside runOnUiThread.
 */
package com.ralrorex.ball.module.rank.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseRank;
import com.ralrorex.ball.module.rank.view.IViewRankList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RankListPresenter extends ProgressPresenter<IViewRankList> {
    public RankListPresenter(AppCompatActivity activity, IViewRankList iViewProgress) {
        super(activity, iViewProgress);
    }

    /**
     * Sent as rankType and read only when getRankList builds the body, so set it before each call;
     * left unset it is 0.
     */
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    public void getRankList() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserCache.userId);
        body.addProperty("rankType", type);
        HttpUtil.doPost("https://api.example/bw" + "/cjApi/cjpg/experts/ranks", body.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and refreshRank run together inside runOnUiThread, so the view is
                // updated on the main thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRank httpResponseRank = HttpUtil.parseData(result, HttpResponseRank.class);
                        getView().refreshRank(httpResponseRank.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // The failure path leaves the shown list as it is.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().finishRefresh();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
