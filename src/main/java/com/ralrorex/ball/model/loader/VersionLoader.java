/*
 * Sends the Bundle's "data" string to "/manageApi/centerService/versionCheck". When the reply
 * carries data, the result of getDataBean() is passed to MainPresenter.checkVersion. Presenters of
 * any other type are not notified.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseVersion;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * 检查版本
 */
public class VersionLoader extends ProgressLoader<HttpResponseVersion, IPresenterProgress> {

    public VersionLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseVersion loadInBackground(Bundle data) {
        // The reply is parsed as HttpResponseVersion; a missing "data" key sends null.
        return HttpUtil.getResponse("/manageApi/centerService/versionCheck", data.getString("data"), HttpResponseVersion.class);
    }

    @Override
    public void onLoadFinished(HttpResponseVersion response) {
        // Without data in the reply, checkVersion is never called, so no version check result
        // reaches the presenter.
        if (response != null && response.data != null) {
            if (getPresenter() instanceof MainPresenter) {
                ((MainPresenter) getPresenter()).checkVersion(response.getDataBean());
            }
        }
    }
}
