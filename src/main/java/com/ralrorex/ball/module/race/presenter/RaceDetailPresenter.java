/*
 * Holds the match id and ball type for the match detail screen, fetches the match detail, and
 * sends follow or unfollow requests. The arguments come either from a data URI carrying a JSON
 * parameter block or from plain intent extras. onCreate starts the detail request and the
 * chat-room subscription only when a match id is present. The fetched RaceBean is kept so that
 * follow can update its isFollow flag after a successful request. Network callbacks do nothing if
 * the view or activity is gone, and otherwise update the view on the UI thread.
 */
package com.ralrorex.ball.module.race.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.module.race.view.IViewRaceDetail;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLDecoder;

import org.json.JSONObject;

public class RaceDetailPresenter extends ProgressPresenter<IViewRaceDetail> {

    public String matchId;
    /**
     * Defaults to 1, which the detail request path treats as football; any other value selects
     * basketball.
     */
    public int ballType=1;
    public RaceBean mRaceBean;

    public RaceDetailPresenter(AppCompatActivity context, IViewRaceDetail iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // In the link case the whole data string is URL-decoded, and the text after the first
        // "parameters=" is parsed as a JSON object whose integer matchId is turned into a string
        // here. Any failure, including a missing marker or field, is printed and leaves the fields
        // as they were.
        if(intent.getDataString()!=null){
            try {
                String url=URLDecoder.decode(intent.getDataString(),"UTF-8");
                String json=url.split("parameters=")[1];
                JSONObject data=new JSONObject(json);
                matchId=data.getInt("matchId")+"";
                ballType=data.getInt("ballType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // In the extras case matchId is read as a string, and ballType falls back to 1 when
            // absent.
            matchId=intent.getStringExtra("matchId");
            ballType=intent.getIntExtra("ballType",1);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Without a match id, neither the detail request nor the chat-room subscription is made.
        if(!TextUtils.isEmpty(matchId)){
            getRaceDetailInfo();
            ChatRoomManager.subscribeRace(matchId,1,ballType);
        }
    }

    public void getRaceDetailInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.valueOf(UserCache.userId));
        body.addProperty("matchId", matchId);

        // ballType 1 picks the football detail path, and any other value picks the basketball one.
        HttpUtil.doPost("https://api.example/bw" + (ballType==1 ? "/reportApi/football/match/detail/info"
                : "/reportApi/basketball/match/detail/info"), body.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRacePages pageBean = HttpUtil.parseData(result, HttpResponseRacePages.class);

                        // Kept on the presenter so follow can record the new state on it.
                        mRaceBean = pageBean.getDataDetailBean();
                        getView().refreshRaceDetail(mRaceBean);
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
     * action is sent as isFollow, and on success the same value is stored on mRaceBean and passed
     * to refreshFollow. A logged-out user gets no request. The same request path is used for both
     * ball types, with ballType carried in the body.
     */
    public void follow(int action) {
        if (UserManage.getInstance().notLogin()) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.valueOf(UserCache.userId));
        body.addProperty("matchId", matchId);
        body.addProperty("isFollow", action);
        body.addProperty("ballType", ballType);

        HttpUtil.doPost("https://api.example/bw/reportApi/football/match/competition/follow", body.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mRaceBean must already hold a detail result by the time a follow
                        // succeeds.
                        mRaceBean.isFollow=action;
                        getView().refreshFollow(action);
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
