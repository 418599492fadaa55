/*
 * Loads one match's lineup screen data in two chained requests. getRaceIng fetches the match outs
 * and stores them in mRaceOutBean, and only then calls getRaceData, which fetches the lineup,
 * stores it in mRacePositionBean and passes it to the view. matchId and ballType are public fields
 * read at request time, so they must be set before either call. Responses are parsed on the UI
 * thread after a check that the view and its activity still exist, and a failure only shows a
 * toast, so a failed outs request means the lineup is never requested.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.RaceOutBean;
import com.ralrorex.ball.model.bean.main.RacePositionBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceOut;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePosition;
import com.ralrorex.ball.module.race.view.IViewRacePosition;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 比赛阵容 presenter
 */
public class RacePositionPresenter extends ProgressPresenter<IViewRacePosition> {
    /**
     * Sent in both request bodies; it must be set before getRaceIng or getRaceData is called.
     */
    public String matchId;
    /**
     * 1 selects the football outs and lineup endpoints and any other value selects basketball.
     */
    public int ballType;
    /**
     * Last lineup parsed by getRaceData; null until a lineup request succeeds.
     */
    public RacePositionBean mRacePositionBean;
    /**
     * Outs data stored by getRaceIng; on that path it is set before the lineup request starts, so
     * it is already filled when the view refreshes.
     */
    public RaceOutBean mRaceOutBean;

    public RacePositionPresenter(AppCompatActivity context, IViewRacePosition iViewRacePosition) {
        super(context, iViewRacePosition);
    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // No request starts here; the screen must call getRaceIng or getRaceData itself.
        super.onCreate(savedInstanceState, intent);
    }


    /**
     * 比赛阵容
     */
    public void getRaceData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("matchId", matchId);
        String url = "https://api.race.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/lineup";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                // Drops the response if the screen or its activity is gone.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRacePosition responseRacePosition = HttpUtil.parseData(result, HttpResponseRacePosition.class);
                        // Stored on the presenter before the view refresh, so the lineup can later
                        // be read back from the field.
                        mRacePositionBean = responseRacePosition.getDataBean();
                        getView().refreshRace(mRacePositionBean);
                    }
                });

            }

            @Override
            public void onFailure(final int errId, final String errorMessage) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * 获取出场数据，成功后再加载阵容
     */
    public void getRaceIng() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("matchId", matchId);
        String url = "https://api.race.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/outs";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRaceOut raceOut = HttpUtil.parseData(result, HttpResponseRaceOut.class);
                        mRaceOutBean = raceOut.getDataBean();
                        // The lineup request is made from the UI thread and only after the outs
                        // have been stored.
                        getRaceData();
                    }
                });

            }

            @Override
            public void onFailure(final int errId, final String errorMessage) {
                if (getView() == null || getView().getActivity_() == null) {
                    // If the outs request fails, the chain stops here and the lineup is never
                    // loaded.
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }
}
