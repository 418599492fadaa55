/*
 * Loads the signed-in user's detail record and a page of recommended users for the
 * friend-recommendation screen, each through one POST whose JSON body carries UserCache.userId.
 * Both requests report back through the contract view. The network callback checks that the view
 * and its activity exist, then posts a Runnable to that activity's UI thread. The Runnable parses
 * the response there and calls the matching success or failure method. The two methods share only
 * the view reference and can be called in any order.
 */
package com.ralrorex.ball.module.message.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.contract.CommendFriendContract;
import com.ralrorex.ball.network.bean.CommendFriendBean;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserCenter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * 推荐好友
 */
public class CommendFriendPresenter implements CommendFriendContract.Presenter {
    /**
     * Set once in the constructor and read again by every callback when it fires, so a null view
     * or a view without an activity makes the result be dropped with no view callback at all.
     */
    private CommendFriendContract.View mView;

    public CommendFriendPresenter(CommendFriendContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void personCenter(String userId, String token) {
        JsonObject jsonArg = new JsonObject();
        jsonArg.addProperty("userId", UserCache.userId);
        // The body holds only the userId taken from UserCache.
        HttpUtil.doPost("https://api.example/bw/userApi/user/getDetail", jsonArg.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the Runnable, so it happens on the UI thread;
                            // the view receives the bean's getDataBean() value rather than the
                            // whole response bean.
                            HttpResponseUserCenter bean = HttpUtil.parseData(response, HttpResponseUserCenter.class);
                            mView.personCenterSuccess(bean.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                if (mView != null && mView.getActivity() != null)
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.personCenterFail(msg);
                        }
                    });
            }
        });
    }

    @Override
    public void commendFriend(String userId, String token, final int pageSize, final int pageNum) {
        // The try covers only building and sending the request: an exception thrown there is
        // printed and no view callback follows, while the callbacks run later and are outside this
        // block.
        try {
            JsonObject jsonArg = new JsonObject();
            // Example: pageNum 2 with pageSize 10 sends pageNum 2, pageSize 10 and the cached
            // userId in one JSON object.
            jsonArg.addProperty("pageNum", pageNum);
            jsonArg.addProperty("pageSize", pageSize);
            jsonArg.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.example/bw/userApi/recommend/getUser", jsonArg.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String response) {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This response is parsed with JsonUtil.getBean, while
                                // personCenter uses HttpUtil.parseData, and the whole bean is
                                // handed to the view.
                                CommendFriendBean bean = JsonUtil.getBean(response, CommendFriendBean.class);
                                mView.commendFriendSuccess(bean);
                            }
                        });
                }

                @Override
                public void onFailure(int code, final String msg) {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.commendFriendFail(msg);
                            }
                        });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
