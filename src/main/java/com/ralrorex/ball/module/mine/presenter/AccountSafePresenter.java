/*
 * Backs the account-security screen with four HTTP requests, each handing its result to the view
 * given at construction. Two requests go to the app backend: one lists the account's bindings and
 * one creates a binding. The other two follow WeChat's OAuth flow. The first trades an
 * authorization code for an access token, and the second uses that token and openid to fetch the
 * user profile, so the second call is fed from the first call's result. Each callback checks that
 * the view and its activity still exist, then runs on the UI thread, where any parsing also
 * happens.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.mine.contract.AccountSafeContract;
import com.ralrorex.ball.network.bean.AccountBindWriteBean;
import com.ralrorex.ball.network.bean.WeChatInfoBean;
import com.ralrorex.ball.network.bean.WeChatUserBean;
import com.ralrorex.ball.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class AccountSafePresenter implements AccountSafeContract.Presenter {

    /**
     * Receives every result; if it or its activity is null when a response arrives, that response
     * is dropped without notice.
     */
    private AccountSafeContract.View mView;

    public AccountSafePresenter(AccountSafeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void bindList(String token, String userId) {
        JsonObject jsonObject = new JsonObject();
        // The body holds only the cached UserCache.userId, so that field must be set before this
        // is called.
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.ball.example/bw/userApi/account/bindList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // HttpUtil.parseData reads the backend reply into a BindListResponse,
                            // and only its getData() payload reaches the view.
                            BindListResponse resp = (BindListResponse) HttpUtil.parseData(result, BindListResponse.class);
                            mView.bindListSuccess(resp.getData());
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
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void accountBind(String userId, AccountBindWriteBean writeBean) {
        String url = "https://api.ball.example/bw/userApi/account/bind";
        // The request body is writeBean serialized by JsonUtil.getJson, so its field names decide
        // the JSON keys sent.
        HttpUtil.doPost(url, JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply body is not read on success; the view is told only that
                            // the bind went through.
                            mView.accountBindSuccess();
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
                            // The failure message goes to the view rather than a toast, so the
                            // screen decides how to show it.
                            mView.accountBindFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getWeChatInfo(String appId, String secret, String code) {
        // appId, secret and code are joined into the query string without URL-encoding, so they
        // must already be URL-safe; grant_type is fixed to authorization_code.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code";
        HttpUtil.doGet(url, new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The WeChat reply is read whole with JsonUtil.getBean, not through
                            // HttpUtil.parseData as the backend replies are.
                            WeChatInfoBean bean = JsonUtil.getBean(result, WeChatInfoBean.class);
                            mView.getWeChatInfoSuccess(bean);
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
                            // Failures from the WeChat endpoints are only toasted; the view gets
                            // no failure callback.
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void getWeChatUserInfo(String accessToken, String openId) {
        // accessToken and openId come from the bean that getWeChatInfo delivered, so this call
        // only works after that one succeeds.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        HttpUtil.doGet(url, new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole profile reply is read into a WeChatUserBean and handed to
                            // the view as is.
                            WeChatUserBean bean = JsonUtil.getBean(result, WeChatUserBean.class);
                            mView.getWeChatUserInfoSuccess(bean);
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
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
