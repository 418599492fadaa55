/*
 * Supplies the competition list used to filter football matches. getSearchList posts the caller's
 * filter type, the cached user id and the date to the football category endpoint. It then passes
 * the parsed list to the view on the UI thread. Failures only show a toast.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.module.race.view.IViewRaceSearchSelect;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 选择赛事-赛事列表Presenter
 */
public class RaceSearchSelectPresenter extends ProgressPresenter<IViewRaceSearchSelect> {

    public RaceSearchSelectPresenter(AppCompatActivity activity, IViewRaceSearchSelect v) {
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

    // 赛赛列表赛选接口
    public void getSearchList(int type, String tiem) {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        // Unlike the basketball presenter, the type is sent unchanged and has no local shortcut,
        // so every call makes a request.
        mJsonObject.addProperty("filterType", type);
        mJsonObject.addProperty("date", tiem);

        // The path is fixed to football; the basketball list comes from
        // RaceSearchSelectBasketPresenter.
        String url = "https://api.sports.example/bw/reportApi/football/match/competition/category/list";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // A reply that arrives after the view or its activity is gone is ignored;
                // otherwise the work moves to the UI thread before the view is touched.
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRacePages response = HttpUtil.parseData(result, HttpResponseRacePages.class);
                            // The parsed list is handed to setData as a whole, so each successful
                            // call replaces what the view showed before.
                            getView().setData(response.getDataBeanList());
                        }
                    });
            }

            @Override
            public void onFailure(int errorNo, final String errorMsg) {
                // On failure only the server or network message is toasted, and the view keeps
                // whatever list it already had.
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
