/*
 * Loads the analysis screen for one match from a remote report service and hands each result to
 * the IViewRaceRecently view. The caller sets matchId and ballType, then calls getRaceDetailInfo
 * or getRaceData. getRaceDetailInfo fetches the match detail and then calls getRaceData. Once the
 * future-analysis reply arrives, getRaceData starts the other requests for recent form,
 * head-to-head history and the table, plus the ballType-specific ones. Every callback moves to the
 * UI thread, stores or forwards the parsed bean, and shows a toast on failure.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceHistoryBean;
import com.ralrorex.ball.model.bean.main.RaceHistoryRecentlyBean;
import com.ralrorex.ball.model.bean.main.RaceInterGralBean;
import com.ralrorex.ball.model.bean.main.RaceRecentlyBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseBasketZhi;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceFen;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceHistory;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceHistoryRecently;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceRecently;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceSurvey;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRaceTeamSvg;
import com.ralrorex.ball.module.race.view.IViewRaceRecently;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * Presenter that owns the request state for one match; it holds no queue or lock, so every request
 * started here runs independently and its result is applied whenever its callback arrives.
 */
public class RaceRecentlyPresenter extends ProgressPresenter<IViewRaceRecently> {

    /**
     * Sent as "matchId" in every request body, so it must be assigned before any get method is
     * called; a null value is sent as-is.
     */
    public String matchId;

    /**
     * Chooses the URL segment for every request except the football index call: 1 gives
     * "football", and any other value gives "basketball". In getRaceData, only 2 adds the
     * basketball-only requests and only 1 adds the football index request, so a value such as 3
     * uses basketball URLs but gets neither extra request.
     */
    public int ballType = 1;

    /**
     * Latest parsed results, written on the UI thread inside the success callbacks; each stays
     * null until its request succeeds and is overwritten by a later response.
     */
    public RaceRecentlyBean mRaceRecentlyBean;
    public RaceHistoryBean mRaceHistoryBean;
    public RaceHistoryRecentlyBean mRaceHistoryRecentlyBean;
    RaceInterGralBean mRaceInterGralBean;

    public RaceRecentlyPresenter(AppCompatActivity activity, IViewRaceRecently v) {
        super(activity, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Left empty, so nothing is fetched automatically when the screen starts; a get method must be
     * called explicitly.
     */
    @Override
    public void onStart() {

    }

    /**
     * The intent is not read; matchId and ballType are public fields that the caller must assign
     * instead.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    // 根据matchId 获取未来分析
    public void getRaceData() {

        // Every request in this class posts the same JSON body of the cached user id and the match
        // id; only the football index call adds an extra field.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);

        // With ballType 1 this resolves to ".../football/match/competition/analysis/future", and
        // with ballType 2 to ".../basketball/match/competition/analysis/future".
        String url = "https://api.sports.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/analysis/future";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The reply can arrive after the screen is gone, so the view and its activity are
                // checked first and the result is dropped when either is null; the work then moves
                // to the UI thread because the view refresh touches widgets.
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRaceRecently response = HttpUtil.parseData(result, HttpResponseRaceRecently.class);
                            // Stored before the view refresh so the field already holds the bean
                            // the view was given.
                            mRaceRecentlyBean = response.getDataBean();
                            getView().refreshRace(mRaceRecentlyBean);
                            // 获取主客队近期战绩
                            getRaceHistoryRecentData();
                            // 获取相间的主客队历史战绩(历史战绩)
                            getRaceHistoryData();
                            // 获取积分排名
                            getRaceFenRecentData();
                            // Sport-specific extras: with ballType 2, the team overview and
                            // per-game averages are also requested; with ballType 1, the football
                            // index is requested instead.
                            if (ballType == 2) {
                                // 篮球-球队概况
                                getRaceGaiData();
                                // 篮球-球队场均数据
                                getRaceSvgData();
                            }
                            if (ballType == 1) {
                                // 足球-指数
                                getRaceZhiFenRecentData();
                            }
                        }
                    });
            }

            @Override
            public void onFailure(int errorNo, final String errorMsg) {
                // On failure only the message is shown; nothing is retried, and none of the
                // follow-up requests are started because they are issued only from the success
                // path.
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

    // 获取相间的主客队历史战绩(历史战绩)
    public void getRaceHistoryData() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);

        // Head-to-head history between the two teams, posted to the ballType-selected
        // "confrontation" endpoint.
        String url = "https://api.sports.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/analysis/confrontation";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRaceHistory response = HttpUtil.parseData(result, HttpResponseRaceHistory.class);
                            // Kept in mRaceHistoryBean as well as passed to the view, so the last
                            // successful result stays readable after the refresh.
                            mRaceHistoryBean = response.getDataBean();
                            getView().refreshRaceHistory(mRaceHistoryBean);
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

    // 获取主客队近期战绩
    public void getRaceHistoryRecentData() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);

        // Recent form of the home and away teams, posted to the ballType-selected "recent/record"
        // endpoint.
        String url = "https://api.sports.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/analysis/recent/record";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRaceHistoryRecently response = HttpUtil.parseData(result, HttpResponseRaceHistoryRecently.class);
                            mRaceHistoryRecentlyBean = response.getDataBean();
                            getView().refreshRaceHistoryRecntently(mRaceHistoryRecentlyBean);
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

    // 获取积分排名
    public void getRaceFenRecentData() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);

        // League table for the match, from the ballType-selected "table/detail" endpoint.
        String url = "https://api.sports.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/table/detail";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRaceFen response = HttpUtil.parseData(result, HttpResponseRaceFen.class);
                            // mRaceInterGralBean has package access, unlike the other result
                            // fields, so only classes in this package can read it.
                            mRaceInterGralBean = response.getDataBean();
                            getView().refreshRankFen(mRaceInterGralBean);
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

    // 获取球队概况
    public void getRaceGaiData() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);

        // Called from getRaceData only when ballType is 2, but the URL still follows ballType like
        // the other requests.
        String url = "https://api.sports.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/team/survey";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRaceSurvey response = HttpUtil.parseData(result, HttpResponseRaceSurvey.class);
                            // Unlike the earlier results, this bean is passed straight to the view
                            // and not kept in a field.
                            getView().refreshRankSurvey(response.getDataBean());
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

    // 获取球队场均数据
    public void getRaceSvgData() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);

        // Per-game team averages, also requested only for ballType 2 and likewise not stored on
        // the presenter.
        String url = "https://api.sports.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/competition/team/avg";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRaceTeamSvg response = HttpUtil.parseData(result, HttpResponseRaceTeamSvg.class);
                            getView().refreshTeamSvy(response.getDataBean());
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

    // 足球-指数
    public void getRaceZhiFenRecentData() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);
        // The extra "type" field comes from the view when the request is built, so the view
        // decides which index is fetched on each call.
        mJsonObject.addProperty("type", getView().getZhiType());

        // The path is fixed to football and does not follow ballType; getRaceData calls this only
        // when ballType is 1.
        String url = "https://api.sports.example/bw/reportApi/football/match/competition/exponent/info";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseBasketZhi response = HttpUtil.parseData(result, HttpResponseBasketZhi.class);
                            // The football reply is parsed into HttpResponseBasketZhi and handed
                            // to refreshBasketZhi, so this shares its response type and view
                            // method with the name used for basketball.
                            getView().refreshBasketZhi(response.getDataBean());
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

    // 根据matchId 获取比赛详情
    public RaceBean mRaceBean;

    /**
     * Entry point of the request chain: the detail reply is stored in mRaceBean and only then is
     * getRaceData called, so the analysis requests wait for this one to succeed.
     */
    public void getRaceDetailInfo() {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", UserCache.userId);
        mJsonObject.addProperty("matchId", matchId);

        String url = "https://api.sports.example/bw/reportApi/" + (ballType == 1 ? "football" : "basketball") + "/match/detail/info";
        HttpUtil.doPost(url, mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 处理返回值
                            HttpResponseRacePages response = HttpUtil.parseData(result, HttpResponseRacePages.class);
                            // This reply is read through getDataDetailBean, not the getDataBean
                            // accessor used by the other responses.
                            mRaceBean = response.getDataDetailBean();
                            // Starts the analysis chain from the UI thread after the detail is
                            // stored; if the view was gone, this line is never reached and no
                            // further requests are made.
                            getRaceData();
                        }
                    });
            }

            @Override
            public void onFailure(int errorNo, final String errorMsg) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed detail request stops the chain here, so the user sees the
                            // error toast and no analysis data is loaded.
                            ToastUtil.show(errorMsg);
                        }
                    });
            }
        });
    }
}
