/*
 * Sends the Bundle's "data" string to "/manageApi/teens/close". When the reply carries data, it
 * tells a TeenagersSetPresenter that closing succeeded. The reply's content is never passed on;
 * only a non-null data field counts as success.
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
 * 关闭青少年模式
 */
public class TeenagerCloseLoader extends ProgressLoader<HttpResponseTeenagerSet, IPresenterProgress> {

    public TeenagerCloseLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseTeenagerSet loadInBackground(Bundle data) {
        // Uses the same response type, HttpResponseTeenagerSet, as the open request.
        return HttpUtil.getResponse("/manageApi/teens/close", data.getString("data"), HttpResponseTeenagerSet.class);
    }

    @Override
    public void onLoadFinished(HttpResponseTeenagerSet response) {
        // A null response or null data means closeTeenagerSuccess is not called, so the presenter
        // gets no signal at all.
        if (response != null && response.data != null) {
            // Presenters of any other type are ignored.
            if (getPresenter() instanceof TeenagersSetPresenter) {
                ((TeenagersSetPresenter) getPresenter()).closeTeenagerSuccess();
            }
        }
    }
}
