/*
 * Sends the Bundle's "data" string to "/manageApi/teens/open". When the reply carries data, its
 * getData() result is given to TeenagersSetPresenter.setTeenagerResult, unlike the close loader,
 * which passes nothing.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.model.bean.user.reponse.HttpResponseTeenagerSet;
import com.ralrorex.ball.module.teenager.presenter.TeenagersSetPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * 开启青少年模式
 */
public class TeenagerSetLoader extends ProgressLoader<HttpResponseTeenagerSet, IPresenterProgress> {

    public TeenagerSetLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseTeenagerSet loadInBackground(Bundle data) {
        // The request string comes only from the "data" key; a missing key sends null.
        return HttpUtil.getResponse("/manageApi/teens/open", data.getString("data"), HttpResponseTeenagerSet.class);
    }

    @Override
    public void onLoadFinished(HttpResponseTeenagerSet response) {
        // Both null checks must pass before setTeenagerResult is called, so that method is never
        // handed the result of a reply whose data is null.
        if (response != null && response.data != null) {
            if (getPresenter() instanceof TeenagersSetPresenter) {
                ((TeenagersSetPresenter) getPresenter()).setTeenagerResult(response.getData());
            }
        }
    }
}
