/*
 * Backs the wallet exchange screen through the ProgressPresenter lifecycle. onCreate reads the
 * stored user id and asks the backend whether the user belongs to a guild, keeping the returned
 * guild id in joinGuildId. The public methods post conversion-info, currency-conversion,
 * withdrawal and WeChat pay-binding requests. Their callbacks switch to the UI thread through
 * getContext() or the view's activity, hide the progress indicator in most cases, toast the
 * outcome, and refresh the view with the returned convert info.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseConvertInfo;
import com.ralrorex.ball.module.mine.view.IViewWalletExchange;
import com.ralrorex.ball.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class WalletExchangePresenter extends ProgressPresenter<IViewWalletExchange> {

    /**
     * The guild id from the isJoinGuild response. It is filled asynchronously and keeps the int
     * default of 0 until that response has been handled.
     */
    public int joinGuildId;
    /**
     * Read from the "user_id" preference in onCreate and used only by isJoinGuild. The other
     * requests read the preference again on each call.
     */
    String mUserId;
    @Override
    public void doGetArgsFromIntent(Intent data) {

    }

    public WalletExchangePresenter(AppCompatActivity context, IViewWalletExchange view) {
        super(context, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent data) {
        super.onCreate(savedInstanceState, data);
        mUserId = SharedPreferenceUtil.getString("user_id");
        isJoinGuild();
    }

    @Override
    public void onStart() {

    }


    private void isJoinGuild() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        HttpUtil.doPost("https://api.example/bw/userApi/guild/isJoinGuild", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // Reaches the UI thread through getView().getActivity_(), while the other methods
                // here use getContext().
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // Only guildId is taken from the parsed response's data bean and stored
                        // for later reads of joinGuildId.
                        HttpReponseGuildInfo reponseGuildInfo = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        joinGuildId = reponseGuildInfo.getDataBean().guildId;
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);

                    }
                });
            }
        });
    }

    /**
     * Fetches the current conversion info for the stored user. Neither callback calls
     * hideProgress, so this request is not paired with the progress indicator.
     */
    public void convertInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        // happyDiamondType is always sent as 1. convertCurrency and withdraw send the same fixed
        // value.
        jsonObject.addProperty("happyDiamondType", 1);
        HttpUtil.doPost("https://api.example/bw/orderApi/convert/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseConvertInfo responseConvertInfo = HttpUtil.parseData(result, HttpResponseConvertInfo.class);
                        getView().refreshConvertInfo(responseConvertInfo.getDataBean());
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    /**
     * Converts convertNum with convertType fixed at 1 toward the given withdrawalObject. The
     * response is parsed as HttpResponseConvertInfo, so the view is refreshed straight from the
     * reply without a separate convertInfo call.
     */
    public void convertCurrency(int convertNum,int withdrawalObject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        jsonObject.addProperty("convertNum", convertNum);
        jsonObject.addProperty("convertType", 1);
        jsonObject.addProperty("withdrawalObject", withdrawalObject);
        jsonObject.addProperty("happyDiamondType", 1);
        HttpUtil.doPost("https://api.example/bw/orderApi/convert/currency", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Order on success: hide progress, confirm with a toast, then push the
                        // returned convert info to the view.
                        getView().hideProgress();
                        ToastUtil.show("兑换成功");
                        HttpResponseConvertInfo responseConvertInfo = HttpUtil.parseData(result, HttpResponseConvertInfo.class);
                        getView().refreshConvertInfo(responseConvertInfo.getDataBean());
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Submits a withdrawal request. Success is reported as pending backend review, the popup is
     * closed, and the view is refreshed from the response's convert info.
     */
    public void withdraw(int withdrawNum,int withdrawalObject, int withdrawType) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        //提现数量
        jsonObject.addProperty("withdrawNum", withdrawNum);
        jsonObject.addProperty("withdrawalObject", withdrawalObject);
        //提现类型
        jsonObject.addProperty("withdrawType", withdrawType);
        //币种
        jsonObject.addProperty("happyDiamondType", 1);
        HttpUtil.doPost("https://api.example/bw/orderApi/convert/withdraw", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提现成功,请等待后台审核");
                        // The popup is hidden before the refresh, so the view updates after the
                        // dialog is gone.
                        getView().hidePopup();
                        HttpResponseConvertInfo responseConvertInfo = HttpUtil.parseData(result, HttpResponseConvertInfo.class);
                        getView().refreshConvertInfo(responseConvertInfo.getDataBean());
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    /**
     * Binds a WeChat account for payouts using UserCache.userId rather than the stored preference,
     * sending the WXUserInfo openid, unionid and nickname.
     */
    public void bindWxPay(WXUserInfo weChatInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("openId", weChatInfo.openid);
        jsonObject.addProperty("unionId", weChatInfo.unionid);
        jsonObject.addProperty("weChatNickName", weChatInfo.nickname);
        HttpUtil.doPost("https://api.example/bw/userApi/weChat/bindPay", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess( String result) {
                // The response body is not parsed. Success only hides progress, toasts, and asks
                // the view to rebuild its popup so the new binding shows.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("绑定成功");
                        getView().refreshPopup();
                    }
                });
            }

            @Override
            public void onFailure(final String errMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errMessage);
                    }
                });
            }
        });

    }
}
