/*
 * Drives the detail screen for one user identified by toUserId: it loads that user's profile and a
 * paged history of their articles, and lets the viewer favorite an article or follow the user.
 * toUserId comes from the launching intent, and onCreate fires the history and profile requests
 * only when it is non-empty, so a screen opened without it loads nothing. The profile is kept in
 * exprtInfo, and follow writes the new state into it after a successful change. favorite and
 * follow both stop early for a signed-out user and report results through toasts and view
 * callbacks run on the UI thread.
 */
package com.ralrorex.ball.module.discovery.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.ExpertsInfo;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijPages;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseExpertInfo;
import com.ralrorex.ball.module.discovery.view.IViewExperDetail;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 个人详情
 */
public class ExperDetailPresenter extends ProgressPresenter<IViewExperDetail> {

    private static final int PAGESIZE = 30;

    /**
     * Read from the "toUserId" intent extra. Every request here sends it, so it has to be set
     * before onCreate starts the loads.
     */
    public String toUserId;

    /**
     * Filled by getExprtDetail on success. follow writes its isFollow field once it is loaded.
     */
    public ExpertsInfo exprtInfo;

    public ExperDetailPresenter(AppCompatActivity activity, IViewExperDetail view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {
        // Any exception while reading the extra is printed and swallowed, leaving toUserId null,
        // which onCreate then treats the same as empty.
        try {
            toUserId = data.getStringExtra("toUserId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent data) {
        super.onCreate(savedInstanceState, data);
        // TextUtils.isEmpty treats null and "" alike, so both skip loading and the view receives
        // no refresh calls.
        if (!TextUtils.isEmpty(toUserId)) {
            // History page 1 and the profile are requested back to back and may answer in either
            // order.
            getCaij(1);
            getExprtDetail();
        }

    }

    public void getExprtDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", toUserId);

        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjpg/experts/info", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseExpertInfo responseCaij = HttpUtil.parseData(result, HttpResponseExpertInfo.class);
                            // Stored before the view refresh, so follow later updates isFollow on
                            // the same object the view was given.
                            exprtInfo = responseCaij.getDataBean();
                            getView().refreshExpert(exprtInfo);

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

    /**
     * Sends both the viewer's id and toUserId along with the paging values. Only onCreate asks for
     * page 1 here; any later page number comes from the caller.
     */
    public void getCaij(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", PAGESIZE);

        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjpg/experts/history/article", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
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

    /**
     * 收藏
     *
     * @param pos
     * @param action
     * @param dataId
     */
    public void favorite(final int pos, final int action, String dataId) {
        // Returns without sending anything when notLogin reports true, so no toast from this
        // method appears and refreshfavorite is not called.
        if (UserManage.getInstance().notLogin()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("dataId", dataId);
        // action is sent unchanged and also picks the toast: 1 shows the text for adding a
        // favorite, and any other value shows the one for removing it, e.g. action 0 gives the
        // removal toast.
        jsonObject.addProperty("action", action);

        HttpUtil.doPost("https://api.sports.example/bw/cjApi/cjpg/article/favorite", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(action == 1 ? "收藏成功" : "取消收藏成功");
                            // pos is passed through untouched, so the view knows which item this
                            // result belongs to; the presenter itself keeps no list.
                            getView().refreshfavorite(pos, action);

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

    /**
     * 添加好友
     * @param type
     */
    public void follow(int type) {
        // Same early return as favorite: a signed-out user triggers no request and exprtInfo is
        // left unchanged.
        if (UserManage.getInstance().notLogin()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // handle is the inverse of type: type 1 sends handle 0, and any other type, e.g. 0, sends
        // handle 1.
        jsonObject.addProperty("handle", type == 1 ? 0 : 1);
        jsonObject.addProperty("toUserId", toUserId);

        // This request uses BaseCallback, whose onFailure takes only the message, unlike the other
        // requests in this presenter.
        HttpUtil.doPost("https://api.sports.example/bw/userApi/friend/addFollow", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(() -> {
                        ToastUtil.show(type == 1 ? "关注成功" : "取消关注成功");
                        // exprtInfo is still null if the profile reply has not arrived yet; then
                        // only the view is told and the new follow state is not stored.
                        if (exprtInfo != null) {
                            // type is stored as isFollow unchanged, so after a successful call
                            // with type 1, isFollow is 1.
                            exprtInfo.isFollow = type;
                        }
                        getView().addFriendSuccess(type);
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(() ->
                            ToastUtil.show(msg)
                    );
                }
            }
        });

    }

}
