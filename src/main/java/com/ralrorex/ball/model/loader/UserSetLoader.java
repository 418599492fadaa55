/*
 * Fetches user settings from "/manageApi/centerService/getUserSettings", using the Bundle's "data"
 * string. When the reply carries data, its getData() result goes to TeenagersPresenter.setTeenager
 * or to MainPresenter.setMoudel, depending on the presenter's type. Any other presenter gets
 * nothing.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserSet;
import com.ralrorex.ball.module.teenager.presenter.TeenagersPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * 获取用户设置
 */
public class UserSetLoader extends ProgressLoader<HttpResponseUserSet, IPresenterProgress> {

    public UserSetLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseUserSet loadInBackground(Bundle data) {
        // A null request string is sent if the Bundle lacks "data".
        return HttpUtil.getResponse("/manageApi/centerService/getUserSettings", data.getString("data"), HttpResponseUserSet.class);
    }

    @Override
    public void onLoadFinished(HttpResponseUserSet response) {
        // A null response or null data skips both branches.
        if (response != null && response.data != null) {
            // TeenagersPresenter is tested before MainPresenter, and at most one branch runs.
            if (getPresenter() instanceof TeenagersPresenter) {
                ((TeenagersPresenter) getPresenter()).setTeenager(response.getData());
            }else if(getPresenter() instanceof MainPresenter){
                ((MainPresenter) getPresenter()).setMoudel(response.getData());
            }
        }
    }
}
