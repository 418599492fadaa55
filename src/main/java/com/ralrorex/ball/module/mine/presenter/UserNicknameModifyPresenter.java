/*
 * Loads a user's stranger detail and submits a friend nickname change, passing each outcome to the
 * view. Both methods post JSON through HttpUtil.doPost with a BaseStringCallback. Each callback
 * discards the result when the view or its activity is gone, and otherwise calls the matching
 * success or fail method on the view from the UI thread. No events are posted from here.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.module.mine.contract.UserNicknameModifyContract;
import com.ralrorex.ball.network.bean.ModifyNicknameWriteBean;
import com.ralrorex.ball.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class UserNicknameModifyPresenter implements UserNicknameModifyContract.Presenter {
    private UserNicknameModifyContract.View mView;

    public UserNicknameModifyPresenter(UserNicknameModifyContract.View view) {
        mView = view;
    }

    /**
     * 得到用户陌生人信息
     */
    @Override
    public void getStranger(String tag, String userId,String toUserId) {
        // Both ids come from the caller rather than from UserCache, so the request is made for
        // whatever userId is passed in.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.example/bw/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response is parsed with HttpUtil.parseData, and only its data
                            // part reaches the view.
                            StrangerResponse response = (StrangerResponse) HttpUtil.parseData(result, StrangerResponse.class);
                            mView.getStrangerListSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, final String errMessage) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The error code is dropped; the view receives only the message text.
                            mView.getStrangerListFail(errMessage);
                        }
                    });
                }
            }
        });
    }

    /**
     * The serialized ModifyNicknameWriteBean is the whole request body. The response body is not
     * read on success, so the view is told only that the change succeeded.
     */
    @Override
    public void modifyNickname(String tag, ModifyNicknameWriteBean modifyNicknameWriteBean) {
        HttpUtil.doPost("https://api.example/bw/userApi/friend/updateFriend", JsonUtil.getJson(modifyNicknameWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.modifyNicknameSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, final String errMessage) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.modifyNicknameFail(errMessage);
                        }
                    });
                }
            }
        });
    }
}
