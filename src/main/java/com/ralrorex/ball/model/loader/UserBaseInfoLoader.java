/*
 * Fetches user details from "/userApi/user/getDetail", using the Bundle's "data" string. When the
 * reply carries data, the result of getDataBean() goes to setUserInfo on a MainPresenter or on a
 * WalletRechargePresenter. Each instance is tested in that order, and at most one of them is
 * called.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.ball.module.mine.presenter.WalletRechargePresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * 获取用户基本信息钱包等
 */
public class UserBaseInfoLoader extends ProgressLoader<HttpResponseUserBase, IPresenterProgress> {

    public UserBaseInfoLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseUserBase loadInBackground(Bundle data) {
        // The reply is parsed as HttpResponseUserBase; a missing "data" key sends null.
        return HttpUtil.getResponse("/userApi/user/getDetail", data.getString("data"), HttpResponseUserBase.class);
    }

    @Override
    public void onLoadFinished(HttpResponseUserBase response) {
        // The presence of data is tested on the data field, but getDataBean() is what both
        // presenters receive.
        if (response != null && response.data != null) {
            // MainPresenter is checked first, so an object of both types would only get the
            // MainPresenter call.
            if (getPresenter() instanceof MainPresenter) {
                ((MainPresenter) getPresenter()).setUserInfo(response.getDataBean());
            } else if (getPresenter() instanceof WalletRechargePresenter) {
                ((WalletRechargePresenter) getPresenter()).setUserInfo(response.getDataBean());
            }
        }
    }
}
