/*
 * Fetches the in-play data for one match and passes it to the IViewRaceIng view. matchId and
 * ballType are public fields that the caller sets before getRaceIngDetail, because
 * doGetArgsFromIntent reads nothing. Each successful load also asks the hosting detail screen's
 * presenter to refetch the match detail.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.RaceOutBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceOut;
import com.ralrorex.ball.module.race.RaceDetailActivity;
import com.ralrorex.ball.module.race.view.IViewRaceIng;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RaceIngPresenter extends ProgressPresenter<IViewRaceIng> {

    public String matchId;
    public int  ballType;
    public RaceOutBean mRaceOutBean;

    public RaceIngPresenter(AppCompatActivity context, IViewRaceIng iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    public void getRaceIngDetail() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.valueOf(UserCache.userId));
        body.addProperty("matchId", matchId);
        // ballType 1 selects the football path, and any other value selects the basketball path.
        HttpUtil.doPost("https://api.example/bw/reportApi/" + (ballType==1 ? "football" : "basketball") + "/match/outs", body.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // If the view or its activity is gone, the result is dropped, along with the
                // follow-up detail refresh.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRaceOut outPages = HttpUtil.parseData(result, HttpResponseRaceOut.class);
                        // Stored on the presenter so the latest result stays reachable after
                        // refreshRace.
                        mRaceOutBean = outPages.getDataBean();
                        // After the view update, the context is cast to RaceDetailActivity, so
                        // this presenter must be created with that activity as its context.
                        getView().refreshRace(mRaceOutBean);
                        // refresh the match header of the hosting detail screen as well
                        ((RaceDetailActivity)getContext()).getPresenter().getRaceDetailInfo();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
