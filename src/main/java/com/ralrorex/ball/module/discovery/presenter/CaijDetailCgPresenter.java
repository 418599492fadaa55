/*
 * Presenter for a detail screen that takes a data id from the launching intent, loads the item's
 * detail in onCreate, and lets the user favorite it, buy it, follow its expert and follow a match.
 * Each request builds a JSON body with the current user id and posts it through HttpUtil. The
 * response is handed to the UI thread, where it either updates the view or shows a toast.
 * mCaijBean, filled by the detail request, is shared state: favorite and follow write flags into
 * it, and follow reads the expert's id from it, so the detail must have loaded first. Every action
 * except loading the detail returns silently when no user is logged in.
 */
package com.ralrorex.ball.module.discovery.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijDetail;
import com.ralrorex.ball.module.discovery.view.IViewCaijDetailCg;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 专家数据详情界面P
 */
public class CaijDetailCgPresenter extends ProgressPresenter<IViewCaijDetailCg> {

    /**
     * Id of the item shown, read from the "dataId" intent extra and sent with the detail, favorite
     * and pay requests; when it is null or empty, onCreate loads nothing.
     */
    public String dataId;
    /**
     * Detail of the item, null until the detail request succeeds; favorite and follow change its
     * flags in place, and follow reads the expert's user id from it when building the request.
     */
    public CaijBean mCaijBean;

    public CaijDetailCgPresenter(AppCompatActivity context, IViewCaijDetailCg view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        try {
            // getStringExtra yields null when the extra is absent, which onCreate then treats as
            // nothing to load.
            dataId = intent.getStringExtra("dataId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // Reading dataId here relies on doGetArgsFromIntent having already run for this intent.
        if (!TextUtils.isEmpty(dataId)) {
            getCaijDetai();
        }
    }

    /**
     * Does nothing and does not call the superclass, so loading starts only from onCreate and from
     * a successful payment, not on every restart of the screen.
     */
    @Override
    public void onStart() {
    }

    //获取详情
    public void getCaijDetai() {

        JsonObject jsonObject = new JsonObject();
        // The user id goes in as an Integer so the JSON body carries it as a number, while dataId
        // stays a string.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("dataId", dataId);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjres/article/info", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {

                // Both the view and its activity must still exist; otherwise the response is
                // dropped without any update or message.
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        // runOnUiThread makes parsing and view updates happen on the UI thread,
                        // whichever thread the callback arrives on.
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseCaijDetail responseCaijDetail = HttpUtil.parseData(result, HttpResponseCaijDetail.class);
                                // Replaces the shared bean, so flags that favorite or follow set
                                // earlier give way to the server's values.
                                mCaijBean = responseCaijDetail.getDataBean();
                                getView().refreshCaij(mCaijBean);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            }
        });
    }

    //收藏
    public void favorite(int action) {

        // Returns without a request or message when no user is logged in; pay, follow and
        // followRace have the same guard.
        if (UserManage.getInstance().notLogin()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("dataId", dataId);
        jsonObject.addProperty("action", action);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjpg/article/favorite", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is written only after the server accepted the change;
                                // action 1 sets it, and any other value, such as 0, clears it and
                                // picks the cancel message.
                                mCaijBean.isFavorite = action == 1 ? 1 : 0;
                                ToastUtil.show(action == 1 ? "收藏成功" : "取消收藏成功");
                                getView().refreshCollect(action);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            }
        });
    }

    //购买
    public void pay() {

        if (UserManage.getInstance().notLogin()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("dataId", dataId);
        // payType is the same fixed value for every purchase made from this screen.
        jsonObject.addProperty("payType", 6);

        HttpUtil.doPost("https://api.example/bw/orderApi/payment/pricePayment", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("支付成功");
                                // Reloading the detail after payment sends the item's new state to
                                // the view through the same refreshCaij path as the first load.
                                getCaijDetai();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            }
        });
    }

    //关注
    public void follow(final int type) { //0关注 1取消关注

        if (UserManage.getInstance().notLogin()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("handle", type);
        // Requires mCaijBean to be loaded, because the user to follow is the expert stored inside
        // the detail bean.
        jsonObject.addProperty("toUserId", Integer.valueOf(mCaijBean.expertsInfo.userId));

        // BaseCallback reports failure with a message only, without the code that the
        // BaseStringCallback handlers receive.
        HttpUtil.doPost("https://api.example/bw/userApi/friend/addFollow", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(() -> {
                            ToastUtil.show(type == 0 ? "关注成功" : "取消关注成功");
                            // The stored flag is the inverse of the handle sent: type 0 stores
                            // isFollow 1 and passes 1 to addFriendSuccess, while any other type
                            // stores and passes 0.
                            mCaijBean.expertsInfo.isFollow = type == 0 ? 1 : 0;
                            getView().addFriendSuccess(type == 0 ? 1 : 0);
                        });
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(() -> {
                            ToastUtil.show(message);
                        });
                    }
                }
            }
        });
    }

    /**
     * 足球赛事关注
     */
    public void followRace(final int action, String matchId, final int pos, int ballType) {

        if (UserManage.getInstance().notLogin()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("matchId", matchId);
        // action goes straight into isFollow; on success action and pos are handed back so the
        // view can update the entry at that position, and mCaijBean is not touched.
        jsonObject.addProperty("isFollow", action);
        jsonObject.addProperty("ballType", ballType);

        String api = "https://api.example/bw/reportApi/football/match/competition/follow";
        HttpUtil.doPost(api, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().refreshFollow(action, pos);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            }
        });
    }
}
