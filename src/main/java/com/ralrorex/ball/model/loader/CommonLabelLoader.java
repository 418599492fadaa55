/*
 * Fetches the common labels from "/userApi/common/label", using the request string stored under
 * the Bundle key "data". When the response carries data, its getData() result goes to
 * GameListPresenter.setCommonLabel. Presenters of any other type are not notified.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.activity.presenter.GameListPresenter;
import com.ralrorex.ball.network.bean.home.CommLabelResponse;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * 获取公共标签
 */
public class CommonLabelLoader extends ProgressLoader<CommLabelResponse, IPresenterProgress> {

    public CommonLabelLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public CommLabelResponse loadInBackground(Bundle data) {
        // The Bundle must hold the request under "data"; if it is absent, getString yields null
        // and that null is sent.
        return HttpUtil.getResponse("/userApi/common/label", data.getString("data"), CommLabelResponse.class);
    }

    @Override
    public void onLoadFinished(CommLabelResponse response) {
        // Null checks come before the cast and the call, so setCommonLabel is never reached with a
        // null response or null data.
        if (response != null && response.data != null) {
            if(getPresenter() instanceof GameListPresenter){
                ((GameListPresenter) getPresenter()).setCommonLabel(response.getData());
            }
        }
    }
}
