/*
 * Drives the personal-centre screen with three backend requests. The first loads the current
 * user's profile, the second asks which tip categories to flag, and the third checks for a voice
 * room to join. The profile and room requests read the user id from UserCache. The tip request
 * reads it from SharedPreferences, so both sources must be filled. Results reach the view on the
 * main thread, through the activity for two requests and through a main-looper Handler for the tip
 * request.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.os.Handler;
import android.os.Looper;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseHotTip;
import com.ralrorex.ball.model.bean.user.request.TipRequest;
import com.ralrorex.ball.module.mine.contract.MineContract;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserCenter;
import com.ralrorex.ball.network.bean.user.RoomCheckResponse;
import com.module.tools.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class MinePresenter implements MineContract.Presenter {

    private MineContract.View mView;

    public MinePresenter(MineContract.View mView) {
        this.mView = mView;
    }

    /**
     * 个人中心主页
     */
    @Override
    public void personCenter(String userId, String fromTag) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // userId and toUserId are both the cached id, so this always loads the signed-in user's
        // own page, whatever arguments were passed.
        jsonObject.addProperty("toUserId", UserCache.userId);

        String url = "https://api.ball.example/bw/userApi/user/info/main";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseUserCenter resp = (HttpResponseUserCenter) HttpUtil.parseData(result, HttpResponseUserCenter.class);
                            mView.personCenterSuccess(resp.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.personCenterFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getTips(int tags[]) {
        TipRequest tipRequest = new TipRequest();
        tipRequest.categoryList = tags;
        // The stored "user_id" string must be a decimal integer, or Integer.parseInt throws before
        // any request is sent.
        tipRequest.userId = Integer.parseInt(SharedPreferenceUtil.getString("user_id"));
        // Uses BaseCallback, whose failure hook takes only a message, unlike the
        // BaseStringCallback used elsewhere.
        HttpUtil.doPost("https://api.ball.example/bw/userApi/tip/isTip", JsonUtil.getJson(tipRequest), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The try covers only creating the Handler and posting the task; errors inside
                // run() happen later on the main thread and are not caught here.
                try {
                    // Posting through a main-looper Handler skips the view and activity null
                    // checks the other requests make, so the task runs even after the screen is
                    // gone.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //成功回调逻辑
                            HttpResponseHotTip hotsTip = JsonUtil.getBean(result, HttpResponseHotTip.class);
                            mView.setHotTip(hotsTip.getDataBean());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void accountBrocast() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        String url = "https://api.ball.example/bw/voiceApi/room/check";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // Returns early if there is no view or activity, so nothing is posted for a closed
                // screen.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomCheckResponse resp = (RoomCheckResponse) HttpUtil.parseData(result, RoomCheckResponse.class);

                        // Only roomId from the response's data bean is handed to the view, which
                        // decides whether to jump.
                        mView.attemptJumpRoom(resp.getDataBean().roomId);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure codes are handled one by one: 1032 opens the auth dialog, 201
                        // and 202 show nothing, and any other code toasts the message with the
                        // code, so message "x" with code 500 shows "x(500)".
                        switch (code){
                            case 201:

                                break;
                            case 202:

                                break;
                            case 1032:
                                mView.showAuthDialog();
                                break;
                            default:
                                ToastUtil.show(message+"("+code+")");
                                break;
                        }
                        // Runs after every failure branch so the loading indicator is always
                        // cleared on failure; the success path does not call hideLoad here.
                        mView.hideLoad();
                    }
                });
            }
        });
    }
}
