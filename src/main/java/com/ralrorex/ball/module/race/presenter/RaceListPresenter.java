/*
 * Drives the race schedule list screen: on create it builds a list of date tabs, and on request it
 * sends schedule, followed-competition and follow/unfollow calls to the remote API. Results come
 * back to an IViewRaceList on the UI thread. The date tabs and the index of today's tab are kept
 * in public fields that the screen reads after onCreate. Each network callback first checks that
 * the view and its activity still exist, then switches to the UI thread before parsing and
 * refreshing, and a failure only shows a toast.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.RaceDateBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.model.bean.main.request.HttpRequestRaceList;
import com.ralrorex.ball.module.race.view.IViewRaceList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程列表页 presenter
 */
public class RaceListPresenter extends ProgressPresenter<IViewRaceList> {
    /**
     * Index within recentDayList of the entry whose date equals today's yyyyMMdd string; it stays
     * 0 if no entry matches.
     */
    public int initDatePos;
    /**
     * A value of 2 sends getRaceList to the football schedule endpoint; any other value, including
     * the default 0, sends it to basketball.
     */
    public int type;
    /**
     * Fixed page size sent with every schedule request.
     */
    public static final int PAGESIZE = 30;
    /**
     * Filled by recentDayList() during onCreate and null before that.
     */
    public List<RaceDateBean> recentDayList;

    public RaceListPresenter(AppCompatActivity context, IViewRaceList iViewRaceList) {
        super(context, iViewRaceList);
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
        // Built here so the date tabs and initDatePos are ready once creation returns.
        recentDayList();
    }


    /**
     * 赛程列表
     *
     * @param pageNum
     * @param date
     * @param competitionIds
     */
    public void getRaceList(int pageNum, String date, List<Integer> competitionIds) {
        // Builds the schedule request from the arguments plus the current user id and the filter
        // type the view has selected.
        HttpRequestRaceList raceList = new HttpRequestRaceList();
        // When the id list is null or empty, competitionIds is left unset on the request;
        // otherwise each integer becomes a string, so [5, 12] becomes {"5", "12"}.
        if (competitionIds != null && competitionIds.size() > 0) {
            String[] courseIds = new String[competitionIds.size()];
            for (int i = 0; i < competitionIds.size(); i++) {
                courseIds[i] = competitionIds.get(i) + "";
            }
            raceList.competitionIds = courseIds;
        }
        raceList.userId = UserCache.userId;
        raceList.pageNum = pageNum;
        raceList.pageSize = PAGESIZE;
        raceList.date = date;
        // Read from the view at call time, so the filter selected when the call is made is the one
        // sent.
        raceList.filterType = getView().getSelectType();
        String url = "https://api.race.example/bw" + (type == 2 ? "/reportApi/football/match/schedule/diary" : "/reportApi/basketball/match/schedule/diary");

        HttpUtil.doPost(url, JsonUtil.getJson(raceList), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                // The response may arrive after the screen has gone; with no view or activity the
                // result is dropped.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens on the UI thread, and the single data bean, not a list,
                        // is handed to refreshRace.
                        HttpResponseRacePages httpResponse = HttpUtil.parseData(result, HttpResponseRacePages.class);
                        getView().refreshRace(httpResponse.getDataBean());
                    }
                });

            }

            @Override
            public void onFailure(final int errId, final String errorMessage) {
                // A failure only shows the error message; the view is not told, so nothing on
                // screen is refreshed.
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
     * 获取关注比程
     */
    public void getRaceAttentionList(int ballType) {
        // With a user id of 0 no request is sent and the view gets no callback at all.
        if (UserCache.userId == 0) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // Unlike getRaceList, here a ballType of 1 selects football and any other value selects
        // basketball.
        String url = "https://api.race.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/user/follow/info";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRacePages httpResponse = HttpUtil.parseData(result, HttpResponseRacePages.class);
                        // This endpoint's response is read as a list through getDataBeanList.
                        getView().refreshRaceList(httpResponse.getDataBeanList());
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
     * 最近30天日期
     */
    public void recentDayList() {
        // Today's date in yyyyMMdd form is passed to TimeUtils as the reference day, and the same
        // format is compared below.
        List<String> daysList = TimeUtils.getThirtyDaysAgo(TimeUtils.getCurDataTime("yyyyMMdd"));
        recentDayList = new ArrayList<>();
        for (int i = 0; i < daysList.size(); i++) {
            RaceDateBean raceDateBean = new RaceDateBean();
            raceDateBean.date = daysList.get(i);
            raceDateBean.week = TimeUtils.getWeekData(raceDateBean.date);

            // The entry matching today gets the label 今天 instead of a weekday, and its index is
            // kept for the initial selection.
            if (raceDateBean.date.equals(TimeUtils.getCurDataTime("yyyyMMdd"))) {
                raceDateBean.week = "今天";
                initDatePos = i;
            }
            // Dropping the first four characters of a yyyyMMdd string leaves MMdd, which is then
            // split into MM-dd for display; this needs every date string to be 8 characters in
            // that form.
            String s = daysList.get(i).substring(4);
            raceDateBean.showDate = s.substring(0, 2) + "-" + s.substring(2);
            recentDayList.add(raceDateBean);
        }
    }


    /**
     * 关注赛程
     *
     * @param position
     * @param action
     * @param matchId
     * @param ballType
     */
    public void followRace(final int position, final int action, String matchId, int ballType) {

        // When not logged in, the call returns with no request and no view update.
        if (UserManage.getInstance().notLogin()) {
            return;
        }

        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("matchId", matchId);
        // action is sent as isFollow and, on success, passed unchanged to the view.
        json.addProperty("isFollow", action);
        json.addProperty("ballType", ballType);

        // The follow endpoint path is the football one for every ballType; the sport reaches the
        // server only through the ballType field.
        HttpUtil.doPost("https://api.race.example/bw/reportApi/football/match/competition/follow", json.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not parsed; success alone updates the item at
                        // position.
                        getView().refreshFollow(position, action);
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
}
