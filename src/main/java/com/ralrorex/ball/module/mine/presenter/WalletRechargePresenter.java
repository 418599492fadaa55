/*
 * Drives the wallet recharge screen. Once created, it fires three independent requests: the
 * recharge product list, the user's base info and the available payment types. Each result is
 * pushed into the IViewWalletRecharge view. The two HTTP calls parse their JSON inside
 * runOnUiThread, so view refreshes and failure toasts happen on the UI thread, while user info
 * goes through a loader keyed by R.id.dialog_user. No request waits for another, so results can
 * reach the view in any order.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseRechargePlay;
import com.ralrorex.ball.model.loader.UserBaseInfoLoader;
import com.ralrorex.ball.module.mine.view.IViewWalletRecharge;
import com.ralrorex.ball.network.bean.CategoryDetailBean;
import com.ralrorex.ball.network.bean.CategoryDetailWriteBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class WalletRechargePresenter extends ProgressPresenter<IViewWalletRecharge> {
    /**
     * Filled from shared preferences in onCreate, but the request methods read the "user_id" key
     * again themselves instead of using this field.
     */
    String mUserId;

    public WalletRechargePresenter(AppCompatActivity context, IViewWalletRecharge viewInterf) {
        super(context, viewInterf);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        mUserId = SharedPreferenceUtil.getString("user_id");
        // The three requests start back to back without waiting; each one updates only its own
        // part of the view when it returns.
        rechargeList();
        getUserInfo();
        rechargeType();
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {
    }

    public void getUserInfo(){
        Bundle args = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        args.putString("data",jsonObject.toString());
        // The loader's arguments carry the request body as a JSON string under "data", for example
        // {"userId":"42"} when the stored id is "42".
        restartLoader(R.id.dialog_user,args,new UserBaseInfoLoader(getContext(),this));
    }

    /**
     * Hands a loaded user bean straight to the view's setUserData.
     */
    public void setUserInfo(UserBaseInfoBean bean){
        getView().setUserData(bean);
    }

    public void rechargeList(){
        CategoryDetailWriteBean categoryDetailWriteBean = new CategoryDetailWriteBean();
        categoryDetailWriteBean.setPageNum(1);
        categoryDetailWriteBean.setPageSize(20);
        categoryDetailWriteBean.setOneCategoryId("1");
        // Asks only for the first page of 20 products in top-level category "1", so items past the
        // twentieth are never requested.
        HttpUtil.doPost("https://api.example/bw/orderApi/product/getProductInfo", JsonUtil.getJson(categoryDetailWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CategoryDetailBean categoryDetailBean = (CategoryDetailBean) JsonUtil.getBean(result, CategoryDetailBean.class);
                        // A response that fails to parse or has no data leaves the list as it was
                        // and shows nothing to the user.
                        if (categoryDetailBean!=null && categoryDetailBean.getData()!=null){
                            getView().refreshRecharge(categoryDetailBean.getData());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure message is shown as a toast; the view is not told to clear
                        // or retry.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    public void rechargeType(){
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        // Payment types are requested for the stored user id, sent as a one-field JSON body.
        HttpUtil.doPost("https://api.example/bw/orderApi/product/trade-pay-type", obj.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRechargePlay httpResponseRechargePlay = (HttpResponseRechargePlay) JsonUtil.getBean(result, HttpResponseRechargePlay.class);
                        // The view gets the payment types as the String array held in the
                        // response's data field; a null result is dropped without notice.
                        if (httpResponseRechargePlay != null && httpResponseRechargePlay.getDataBean() != null) {
                            getView().refreshRechargeType(httpResponseRechargePlay.getDataBean());
                        }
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
}
