/*
 * Presenter for a detail screen that gets its data id either from a deep link's data string or
 * from an intent extra. In onCreate it fires three requests: the item detail, the expert's plans
 * on sale and the payment info. Every request posts a JSON body with the current user id through
 * HttpUtil, then moves to the UI thread to update the view or show a toast. mCaijBean and
 * mCaijPayInfoBean hold the last detail and payment info; favorite and follow change flags in
 * mCaijBean, follow reads the expert id from it, and a successful pay reloads both. Every action
 * except the three loads returns silently when no user is logged in.
 */
package com.ralrorex.ball.module.discovery.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.CaijPayInfoBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijDetail;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijPages;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijiPayInfo;
import com.ralrorex.ball.module.discovery.view.IViewCaijDetail;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 专家数据详情界面P
 */
public class CaijDetailPresenter extends ProgressPresenter<IViewCaijDetail> {

    /**
     * Id of the item shown, taken from the deep-link parameters or the "dataId" extra; onCreate
     * loads nothing if it stays null or empty.
     */
    public String dataId;
    /**
     * Detail of the item, null until getCaijDetai succeeds; the single-argument favorite and
     * follow update its flags, and follow needs its expert info to build the request.
     */
    public CaijBean mCaijBean;
    /**
     * Payment info for the item, null until getCaijPayInfo succeeds and replaced again after each
     * successful payment.
     */
    public CaijPayInfoBean mCaijPayInfoBean;

    public CaijDetailPresenter(AppCompatActivity context, IViewCaijDetail view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

        // An intent with a data string is treated as a deep link; the "dataId" extra is read only
        // when there is no data string.
        if (intent.getDataString() != null) {
            try {
                // The data string is URL-decoded first so the JSON after the marker is readable;
                // for example, a decoded string ending in parameters={"dataId":12} yields dataId
                // "12".
                String info = URLDecoder.decode(intent.getDataString(), "UTF-8");
                // Index 1 is the text after the first "parameters=" up to any second occurrence;
                // without the marker the index throws, the exception is caught below and dataId
                // stays unset.
                String beanJosn = info.split("parameters=")[1];
                JSONObject jsonObject = new JSONObject(beanJosn);
                // getString turns a numeric value into its text, so 12 becomes "12"; a missing key
                // throws JSONException, which is caught below.
                dataId = jsonObject.getString("dataId") +"";
            } catch (Exception e) {
                // Any parsing failure leaves dataId unset, and the extra is not tried as a
                // fallback, since it is read only in the else branch.
                e.printStackTrace();
            }

        } else {
            try {
                dataId = intent.getStringExtra("dataId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // The three requests run at the same time and may answer in any order; each writes its own
        // field or view section, so none depends on another.
        if (!TextUtils.isEmpty(dataId)) {
            getCaijDetai();
            getCaijShou(1);
            getCaijPayInfo();
        }
    }

    @Override
    public void onStart() {
    }

    //获取详情
    public void getCaijDetai() {

        JsonObject jsonObject = new JsonObject();
        // The user id goes in as an Integer so the JSON body carries a number, while dataId stays
        // a string.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("dataId", dataId);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjpg/article/info", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {

                // Both the view and its activity must still exist; otherwise the response is
                // dropped without updating anything.
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        // runOnUiThread makes parsing and view updates happen on the UI thread,
                        // whichever thread the callback arrives on.
                        getView().getActivity_().runOnUiThread(() -> {
                            HttpResponseCaijDetail responseCaijDetail = HttpUtil.parseData(result, HttpResponseCaijDetail.class);
                            // Replaces the shared bean, so flags that favorite or follow set
                            // earlier give way to the server's values.
                            mCaijBean = responseCaijDetail.getDataBean();
                            getView().refreshCaij(mCaijBean);
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
                    }
                }
            }
        });
    }

    //获取专家售卖的方案
    public void getCaijShou(final int pageNum) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        // pageNum is sent as given with a fixed page size of 30; onCreate asks for page 1, and the
        // parsed page goes straight to refreshCaijShou without being kept here.
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 30);
        jsonObject.addProperty("dataId", dataId);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjpg/experts/salePlan", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {

                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(() -> {
                            HttpResponseCaijPages responseCais = HttpUtil.parseData(result, HttpResponseCaijPages.class);
                            getView().refreshCaijShou(responseCais.getDataBean());
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
                    }
                }
            }
        });
    }

    //获取支付信息
    public void getCaijPayInfo() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("dataId", dataId);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjpg/article/payment_info", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {

                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseCaijiPayInfo responsePayInfo = HttpUtil.parseData(result, HttpResponseCaijiPayInfo.class);
                                // Kept in a field as well as shown, so the last payment info stays
                                // available after this response.
                                mCaijPayInfoBean = responsePayInfo.getDataBean();
                                getView().refreshCaiPayInfo(mCaijPayInfoBean);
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
    public void favorite(final int action) {

        // Returns without a request or message when no user is logged in; pay, follow, followRace
        // and the list favorite have the same guard.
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
    public void pay(String ticketId, int useLimitNum) {
        if (UserManage.getInstance().notLogin()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("dataId", dataId);
        // payType is the same fixed value for every purchase from this screen; the optional fields
        // below are added only when given.
        jsonObject.addProperty("payType", 6);
        // ticketId is sent only when non-empty and must be numeric text: "15" is sent as 15, while
        // non-numeric text makes Integer.parseInt throw NumberFormatException before any request
        // is made.
        if (!TextUtils.isEmpty(ticketId)) {
            jsonObject.addProperty("ticketId", Integer.parseInt(ticketId));
        }

        // A useLimitNum of 0 leaves the field out, so pay("15", 0) sends only userId, dataId,
        // payType and ticketId.
        if (useLimitNum != 0) {
            jsonObject.addProperty("useLimitNum", useLimitNum);
        }

        HttpUtil.doPost("https://api.example/bw/orderApi/payment/pricePayment", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("支付成功");
                                //支付成功后刷新详情视图
                                getCaijDetai();
                                // Both reloads run concurrently; detail and payment info land in
                                // separate fields and view sections, so their order of arrival
                                // does not matter.
                                getCaijPayInfo();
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
                        getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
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

    //收藏
    public void favorite(final int pos, final int action, String articleId) {

        if (UserManage.getInstance().notLogin()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        // Sends the given articleId instead of this screen's dataId, and, unlike the
        // single-argument favorite, leaves mCaijBean unchanged, so it serves entries in a list
        // rather than the item shown.
        jsonObject.addProperty("dataId", articleId);
        jsonObject.addProperty("action", action);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjpg/article/favorite", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    if (getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(action == 1 ? "收藏成功" : "取消收藏成功");
                                // pos and action tell the view which list entry to update and
                                // whether to mark or unmark it; action 1 also chose the favorite
                                // message above, any other value the cancel message.
                                getView().refreshfavorite(pos, action);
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
