/*
 * Presenter for the auth contract, working against four endpoints. sendAuth posts an ID-card
 * request and closes the screen on success. getAuthState fetches the user's bind list for the
 * view. authInit starts a certification and hands the returned certify id and URL to the view.
 * getAuthResult queries the result once after a delay and, on a positive result, refreshes the
 * bind list by calling getAuthState. The only state is the view passed to the constructor, and
 * each callback switches to the view activity's UI thread before touching it.
 */
package com.ralrorex.ball.module.authcard.presenter;

import android.os.Handler;

import com.ralrorex.ball.model.bean.user.reponse.HttpResponseCertifyInfo;
import com.ralrorex.ball.module.authcard.contract.AuthContract;
import com.ralrorex.ball.network.bean.AuthRequest;
import com.ralrorex.ball.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class AuthPresenter implements AuthContract.Presenter {

    /**
     * Set once in the constructor and not cleared by this class.
     */
    private AuthContract.View mView;

    public AuthPresenter(AuthContract.View view) {
        mView = view;
    }

    @Override
    public void sendAuth(AuthRequest authRequest) {
        // The request body is the whole AuthRequest serialized by JsonUtil.
        HttpUtil.doPost("https://api.example/bw/userApi/card/idCard", JsonUtil.getJson(authRequest), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {

                // Response handling is skipped when the view or its activity is already gone.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoad();
                            ToastUtil.show("认证成功");
                            mView.getActivity().finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoad();
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * The user id comes from the "user_id" shared preference. The other presenters in this module
     * read UserCache.userId instead.
     */
    public void getAuthState() {
        JsonObject json=new JsonObject();
        json.addProperty("userId",SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.example/bw/userApi/account/bindList", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // parseData maps the response to BindListResponse, and its data list
                            // goes to bindListSuccess.
                            BindListResponse bindListResponse = HttpUtil.parseData(response, BindListResponse.class);
                            mView.bindListSuccess(bindListResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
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
     * Sends the id number, real name, business code and return URL together with the stored user
     * id. The response's certifyId and certifyUrl are passed to the view's doVertify.
     */
    public void authInit(String bizCode, String returnUrl, String idNo, String realName) {
        JsonObject json=new JsonObject();
        json.addProperty("userId",SharedPreferenceUtil.getString("user_id"));
        json.addProperty("idNo",idNo);
        json.addProperty("realName",realName);
        json.addProperty("bizCode",bizCode);
        json.addProperty("returnUrl",returnUrl);

        // Uses BaseCallback, whose failure method receives only a message; BaseStringCallback also
        // supplies a code.
        HttpUtil.doPost("https://api.example/bw/userApi/aliCertify/init", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCertifyInfo certifyInfo = HttpUtil.parseData(result, HttpResponseCertifyInfo.class);
                        mView.doVertify(certifyInfo.getDataBean().certifyId,certifyInfo.getDataBean().certifyUrl);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is hidden here only on failure; the success branch goes straight
                        // to doVertify.
                        mView.hideLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    /**
     * The query is posted 800 ms later through a Handler created with no arguments. That Handler
     * binds to the calling thread's Looper, so this must be called from a thread that has one,
     * such as the main thread.
     */
    public void getAuthResult(final String certifyId) {
        // Query the certification result after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JsonObject json=new JsonObject();
                json.addProperty("userId",SharedPreferenceUtil.getString("user_id"));
                json.addProperty("certifyId",certifyId);
                // The stored "certifyId" preference is cleared before the request is sent, so a
                // saved id is consumed once whatever the outcome.
                SharedPreferenceUtil.saveString("certifyId",null);

                HttpUtil.doPost("https://api.example/bw/userApi/aliCertify/result", json.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoading();
                                HttpResponseCertifyInfo certifyInfo = HttpUtil.parseData(result, HttpResponseCertifyInfo.class);
                                // Only a present data bean with certifyResult true counts as
                                // success, which shows a toast and reloads the bind list via
                                // getAuthState. A false result just hides loading with no message.
                                if(certifyInfo.getDataBean() != null && certifyInfo.getDataBean().certifyResult){
                                    ToastUtil.show("认证成功");
                                    getAuthState();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String message) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoading();
                            }
                        });
                    }
                });
            }
        },800);


    }

}
