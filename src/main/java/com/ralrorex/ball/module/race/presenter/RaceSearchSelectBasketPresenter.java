/*
 * Supplies the competition list used to filter basketball matches. getSearchList maps the caller's
 * filter type to the service's filterType and posts it with the user id and date to the basketball
 * category endpoint. It then passes the parsed list to the view on the UI thread. Type 2 is
 * answered locally with a single fixed entry and makes no network call. Failures only show a
 * toast.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.module.race.view.IViewRaceSearchSelectBasket;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择赛事-赛事列表Presenter
 */
public class RaceSearchSelectBasketPresenter extends ProgressPresenter<IViewRaceSearchSelectBasket> {

    public RaceSearchSelectBasketPresenter(AppCompatActivity activity, IViewRaceSearchSelectBasket v) {
        super(activity, v);
    }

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

    // 赛赛列表赛选接口 篮球
    public void getSearchList(int type, String tiem) {
        // Type 2 skips the network entirely: a one-element list with competitionId "1" and
        // competitionName "NBA" is built and given to the view right away, on the calling thread.
        if (type == 2) {
            List<RaceBean> list = new ArrayList<>();
            RaceBean rb = new RaceBean();
            rb.competitionId = "1";
            rb.competitionName = "NBA";
            list.add(rb);
            getView().setData(list);
            return;
        }
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        // Type 3 is sent as filterType 2 and every other type goes through unchanged; for example,
        // type 1 posts 1 and type 3 posts 2. Type 2 itself never reaches this line.
        mJsonObject.addProperty("filterType", type == 3?2:type);
        // The date string is passed through exactly as the caller supplied it, with no format
        // check.
        mJsonObject.addProperty("date", tiem);

        String url = "https://api.sports.example/bw/reportApi/basketball/match/competition/category/list";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The view or its activity may be gone when the reply arrives, so the list is
                // dropped in that case; otherwise it is delivered on the UI thread.
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRacePages response = HttpUtil.parseData(result, HttpResponseRacePages.class);
                            // The whole list replaces the view's data through setData, the same
                            // method the local type 2 branch uses.
                            getView().setData(response.getDataBeanList());
                        }
                    });
            }

            @Override
            public void onFailure(int errorNo, final String errorMsg) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMsg);
                        }
                    });
            }
        });
    }
}
