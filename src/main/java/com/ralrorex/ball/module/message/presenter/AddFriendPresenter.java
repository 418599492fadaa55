/*
 * Sends three user-related POST requests and hands each outcome to the MVP view: a profile fetch
 * for the cached current user, a stranger's detail relative to a given user, and a follow request.
 * Every callback first drops the result if the view or its activity is gone. Otherwise it switches
 * to the UI thread with runOnUiThread, so parsing and all view calls run there. The presenter
 * holds only the view given at construction, and the three requests are independent, so they can
 * be made in any order.
 */
package com.ralrorex.ball.module.message.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.contract.AddFriendContract;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserCenter;
import com.ralrorex.ball.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AddFriendPresenter implements AddFriendContract.Presenter {

    // MVP view
    private AddFriendContract.View mView;

    /**
     * Stores the view that every callback checks before use; if it is null, every response is
     * silently ignored.
     */
    public AddFriendPresenter(AddFriendContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void personCenter(String toUserId, String tag) {
        // The body carries only the cached current user id, e.g. {"userId":42}, so the profile
        // returned is the cached user's.
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/userApi/user/getDetail", jo.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // Returning when the view or its activity is null keeps a late response from
                // reaching a screen that has been torn down.
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is parsed inside the UI-thread runnable, and its data bean
                        // is passed to the view as returned.
                        HttpResponseUserCenter personCenterResponse = HttpUtil.parseData(result, HttpResponseUserCenter.class);
                        mView.personCenterSuccess(personCenterResponse.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.personCenterFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void getStranger(String tag, String userId, String toUserId) {
        JsonObject jo = new JsonObject();
        // Both ids are taken from the arguments and sent as JSON strings, e.g.
        // {"userId":"42","toUserId":"7"}.
        jo.addProperty("userId", userId);
        jo.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.example/bw/userApi/user/getStrangerDetail", jo.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StrangerResponse strangerResponse = HttpUtil.parseData(result, StrangerResponse.class);
                        mView.getStrangerListSuccess(strangerResponse.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.getStrangerListFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void addFriend(String tag, AddFriendWriteBean writeBean) {
        // The body is the whole write bean serialized by JsonUtil, so the request carries whatever
        // fields the caller set on it.
        HttpUtil.doPost("https://api.example/bw/userApi/friend/addFollow", JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not read; any success callback is reported as a
                        // completed follow.
                        mView.addFriendSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the failure message reaches the view; the numeric code is dropped.
                        mView.addFriendFail(message);
                    }
                });
            }
        });
    }
}
