/*
 * Fetches a paged list from "/voiceApi/game/room_list", using the Bundle's "data" string. When the
 * response carries data, the result of getDataBean() is passed to NewsListPresenter.setNewsList.
 * With any other presenter, or with an empty response, nothing is delivered.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.model.bean.game.response.HttpResponseNewsListPages;
import com.ralrorex.ball.module.home.presenter.NewsListPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 *  news list
 */
public class NewsListLoader extends ProgressLoader<HttpResponseNewsListPages, IPresenterProgress> {

    public NewsListLoader(Context context, IPresenterProgress presenterProgress) {
        super(context, presenterProgress);
    }

    @Override
    public HttpResponseNewsListPages loadInBackground(Bundle data) {
        // The response is parsed as HttpResponseNewsListPages, which is the type onLoadFinished
        // receives.
        return HttpUtil.getResponse("/voiceApi/game/room_list",data.getString("data"),HttpResponseNewsListPages.class);
    }

    @Override
    public void onLoadFinished(HttpResponseNewsListPages response) {
        // The check is on the data field, while getDataBean() is what gets passed on.
        if (response != null && response.data != null) {
            if(getPresenter() instanceof NewsListPresenter){
                ((NewsListPresenter) getPresenter()).setNewsList(response.getDataBean());
            }
        }
    }
}
