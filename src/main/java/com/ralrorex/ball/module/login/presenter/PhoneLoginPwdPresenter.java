/*
 * Password and SMS login presenter: each public method builds a JSON body, posts it to one account
 * endpoint through HttpUtil, and reports the outcome through the matching success or fail method
 * of the view. Every callback first checks that the view and its activity are still present. It
 * then uses the activity's runOnUiThread, so parsing and the view call happen on the Android main
 * thread. The only shared state is the view held from construction. Nothing here orders the calls
 * or tracks which request is in flight.
 */
package com.ralrorex.ball.module.login.presenter;

import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.ball.module.login.contract.PhoneLoginPwdContract;
import com.ralrorex.ball.network.bean.QQInfoWriteBean;
import com.ralrorex.ball.network.bean.RegisterInfoWriteBean;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.ralrorex.ball.network.bean.VerifyCodeLoginWriteBean;
import com.ralrorex.ball.network.bean.VerifyCodeResponse;
import com.ralrorex.ball.network.bean.WeChatLoginWriteBean;
import com.ralrorex.ball.network.bean.login.QQLoginResponse;
import com.ralrorex.ball.network.bean.login.RegisterUserInfoResponse;
import com.ralrorex.ball.network.bean.login.WeChatLoginResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

import org.json.JSONObject;

/**
* @desc: 手机密码登录
*/
public class PhoneLoginPwdPresenter implements PhoneLoginPwdContract.Presenter {
    /**
     * View that receives every result; it is set once in the constructor and read by each
     * callback.
     */
    private PhoneLoginPwdContract.View mView;

    public PhoneLoginPwdPresenter(PhoneLoginPwdContract.View view) {
        mView = view;
    }

    @Override
    public void sendVerifyCode(String phone) {
        // The body is a single-field object such as {"phone":"..."}, serialized by Gson's
        // JsonObject.toString.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the view or its activity is gone when the reply arrives, the result is
                // dropped and the view hears nothing; the same guard opens every callback in this
                // class.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens inside the runnable, so the raw body is parsed on
                            // the main thread, and sendVerifyCodeSuccess receives the whole bean
                            // rather than only its data part.
                            VerifyCodeBean bean = (VerifyCodeBean) HttpUtil.parseData(result, VerifyCodeBean.class);
                            mView.sendVerifyCodeSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the message reaches the view; the code this failure carries is
                            // not passed on.
                            mView.sendVerifyCodeFail(msg);

                        }
                    });
                }
            }
        });
    }

    @Override
    public void weChatLogin(WeChatLoginWriteBean weChatLoginWriteBean) {
        // The request bean is serialized whole by JsonUtil.getJson, and on success only the
        // response's data part goes to the view.
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/loginWithWeChat", JsonUtil.getJson(weChatLoginWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WeChatLoginResponse weChatLoginResponse = (WeChatLoginResponse)HttpUtil.parseData(result, WeChatLoginResponse.class);
                            mView.weChatLoginSuccess(weChatLoginResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike sendVerifyCode, both the failure code and the message are
                            // forwarded, so the view can branch on the code.
                            mView.weChatLoginFail(code,msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void registerInfo(final RegisterInfoWriteBean registerInfoWriteBean) {
        // Posts to the same registration endpoint as RegisterInfoPresenter.registerInfo; the
        // parameter is final so the success callback can hand the caller's own bean back.
        HttpUtil.doPost("https://api.ball.example/bw/userApi/account/regist", JsonUtil.getJson(registerInfoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RegisterUserInfoResponse registerUserInfoResponse = (RegisterUserInfoResponse)HttpUtil.parseData(result, RegisterUserInfoResponse.class);
                            // The view gets the server's data together with the original request
                            // bean, so it has what was submitted without the presenter storing it.
                            mView.registerInfoSuccess(registerUserInfoResponse.getData(), registerInfoWriteBean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.registerInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void qqLogin(final QQInfoWriteBean qqInfoWriteBean, final JSONObject jsonObject) {
        // Only the bean is sent; jsonObject is captured for the failure path alone.
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/loginWithQQ", JsonUtil.getJson(qqInfoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QQLoginResponse qqLoginResponse = (QQLoginResponse) HttpUtil.parseData(result, QQLoginResponse.class);
                            mView.qqLoginSuccess(qqLoginResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the view receives the code, the message, the caller's
                            // original JSONObject and the request bean, so it can act on the same
                            // QQ data without the presenter keeping any of it.
                            mView.qqLoginFail(code, msg, jsonObject, qqInfoWriteBean);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void getBaseUserInfo(String tag, String userId) {
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt sends userId as a JSON number, so "42" becomes {"userId":42}. A null or
        // non-numeric id throws NumberFormatException here, before any request is made.
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        // This uses BaseCallback rather than BaseStringCallback; its failure carries only a
        // message, which is all getBaseUserInfoFail receives.
        HttpUtil.doPost("https://api.ball.example/bw/userApi/user/getBase", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseUserBase baseUserInfoResponse = (HttpResponseUserBase)HttpUtil.parseData(result, HttpResponseUserBase.class);
                            mView.getBaseUserInfoSuccess(baseUserInfoResponse.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getBaseUserInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
    * @desc: 密码登录
    **/
    public void PwdCodeLogin(VerifyCodeLoginWriteBean verifyCodeLoginWriteBean) {
        // Password login that uses the verification-code types: the request is a
        // VerifyCodeLoginWriteBean, the reply is parsed as VerifyCodeResponse, and the
        // verifyCodeLogin success and fail methods of the view receive the outcome.
        HttpUtil.doPost("https://api.ball.example/bw/userApi/login/loginForPwd",JsonUtil.getJson(verifyCodeLoginWriteBean),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        if (mView!=null&&mView.getActivity()!=null){
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse)HttpUtil.parseData(result, VerifyCodeResponse.class);
                                    mView.verifyCodeLoginSuccess(verifyCodeResponse.getData());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(final int code, final String msg) {
                        if (mView!=null&&mView.getActivity()!=null){
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The code and the message both go to the view, as in the
                                    // WeChat login.
                                    mView.verifyCodeLoginFail(code,msg);
                                }
                            });
                        }
                    }
                });
    }

}
