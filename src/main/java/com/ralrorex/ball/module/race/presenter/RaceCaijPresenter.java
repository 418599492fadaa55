/*
 * Loads pages of articles for one match and toggles an article's favourite state, reporting both
 * to the IViewRaceCaij view. The caller must set matchId and ballType on the public fields before
 * calling getCaij, because doGetArgsFromIntent reads nothing from the intent. Each request is a
 * JSON POST. Its callback returns early if the view or its activity is gone, and otherwise moves
 * to the UI thread before touching the view or showing a toast.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBanner;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaijPages;
import com.ralrorex.ball.module.race.view.IViewRaceCaij;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class RaceCaijPresenter extends ProgressPresenter<IViewRaceCaij> {

    /**
     * Page size sent with every getCaij request.
     */
    public static final int PAGESIZE = 30;
    public List<CaijBanner> mCaijBanners;

    public String matchId;
    public int ballType;

    public RaceCaijPresenter(AppCompatActivity context, IViewRaceCaij iView) {
        super(context, iView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * page is passed through unchanged as pageNum. The parsed data bean goes to refreshCaij, and a
     * failure only shows the server message.
     */
    public void getCaij(int page) {
        JsonObject body = new JsonObject();
        // UserCache.userId is held as text and converted here, so it must contain a decimal
        // integer.
        body.addProperty("userId", Integer.valueOf(UserCache.userId));
        body.addProperty("matchId", matchId);
        // The server field is named matchType but is filled from ballType.
        body.addProperty("matchType", ballType);
        body.addProperty("pageNum", page);
        body.addProperty("pageSize", PAGESIZE);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjpg/match/article", body.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Checked on the network callback before posting, since the screen may have closed
                // while the request was in flight.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCaijPages response = HttpUtil.parseData(result, HttpResponseCaijPages.class);

                        getView().refreshCaij(response.getDataBean());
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


    /**
     * action is sent as given. The success toast treats 1 as adding a favourite and any other
     * value as removing it, and pos is handed back to refreshCollect so the view can update that
     * row.
     */
    public void favorite(String dataId, int action,int pos) {
        // A logged-out user gets no request and no callback.
        if (UserManage.getInstance().notLogin()) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.valueOf(UserCache.userId));
        body.addProperty("dataId", dataId);
        body.addProperty("action",action);

        HttpUtil.doPost("https://api.example/bw/cjApi/cjpg/article/favorite", body.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.show(action==1?"收藏成功":"取消收藏成功");
                        getView().refreshCollect(action,pos);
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

    @Override
    public void onStart() {

    }


}
