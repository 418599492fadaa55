/*
 * Reads and writes the current user's settings over HTTP for a PrivacySetContract.View. Each call
 * posts a JSON body through HttpUtil.doPost. Its callback first drops the result when mView or its
 * activity is null. Otherwise it hands the parsed HttpResponseUserSet data, or the error message,
 * to the view on the UI thread through runOnUiThread. The read and write methods share only mView
 * and need no particular call order, and both modifyUserSet overloads report through the same
 * success and failure methods.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.google.gson.JsonObject;
import com.ralrorex.ball.module.mine.contract.PrivacySetContract;
import com.ralrorex.ball.network.bean.UserSetWriteBean;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserSet;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * 设置
 */
public class PrivacySetPresenter implements PrivacySetContract.Presenter {
    
    /**
     * Set once by the constructor. The callbacks still test it for null because the constructor
     * does not reject a null view.
     */
    private final PrivacySetContract.View mView;
    
    public PrivacySetPresenter(PrivacySetContract.View view) {
        this.mView = view;
    }

    @Override
    public void getUserSet(String token, String userId) {
        // Callers pass the token and then the user id.
        JsonObject jsonObject = new JsonObject();
        // userId is added as a JSON string, so an id of 42 is sent as {"userId":"42"}.
        jsonObject.addProperty("userId", userId);
        HttpUtil.doPost("https://api.example/bw/manageApi/centerService/getUserSettings", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                // Here parsing runs on the callback thread before posting, and only the view call
                // is moved to the UI thread.
                HttpResponseUserSet response = HttpUtil.parseData(result, HttpResponseUserSet.class);
                mView.getActivity().runOnUiThread(() -> mView.getUserSetSuccess(response.getData()));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(() -> mView.getUserSetFail(msg));
            }
        });
    }

    @Override
    public void modifyUserSet(String userId, UserSetWriteBean writeBean) {
        // The body is the write bean as serialized by JsonUtil.getJson, so the fields sent are
        // whatever that bean holds.
        HttpUtil.doPost("https://api.example/bw/manageApi/centerService/upUserSettings", JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike getUserSet, this parses the reply inside the Runnable, so the
                        // parsing itself runs on the UI thread.
                        HttpResponseUserSet mUserSetResponse = (HttpResponseUserSet) HttpUtil.parseData(result, HttpResponseUserSet.class);
                        mView.modifyUserSetSuccess(mUserSetResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.modifyUserSetFail(msg);
                    }
                });
            }
        });
    }
    
    public void modifyUserSet(String requestJson) {
        HttpUtil.doPost("https://api.example/bw/manageApi/centerService/upUserSettings", requestJson, new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserSet mUserSetResponse = (HttpResponseUserSet) HttpUtil.parseData(result, HttpResponseUserSet.class);
                        mView.modifyUserSetSuccess(mUserSetResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.modifyUserSetFail(msg);
                    }
                });
            }
        });
    }
}
