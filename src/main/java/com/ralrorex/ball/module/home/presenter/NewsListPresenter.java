/*
 * Loads pages of the news list through a loader instead of a direct HttpUtil call. onCreate asks
 * for page 1. getNewsList packs userId, the page number and the fixed page size into a JSON string
 * inside a Bundle, and restartLoader runs a NewsListLoader built with this presenter. setNewsList
 * hands an HttpResponseNewsList to the view's refreshNews.
 */
package com.ralrorex.ball.module.home.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.game.response.HttpResponseNewsList;
import com.ralrorex.ball.module.home.view.IViewNewsList;
import com.google.gson.JsonObject;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class NewsListPresenter extends ProgressPresenter<IViewNewsList> {

    /**
     * Every request asks for 30 items; page numbering starts at 1, as onCreate shows.
     */
    public static final int PAGESIZE = 30;

    public NewsListPresenter(AppCompatActivity activity, IViewNewsList viewNewsList) {
        super(activity, viewNewsList);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        getNewsList(1);
    }

    public void getNewsList(int pageNum) {

        Bundle extra = new Bundle();
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", PAGESIZE);
        // The loader receives the request as a JSON string under the "data" key, with userId as a
        // number.
        extra.putString("data", JsonUtil.getJson(json));
        // Every page uses loader id 0, so each call restarts that one loader with the new
        // arguments.
        restartLoader(0, extra, new com.ralrorex.ball.model.loader.NewsListLoader(getContext(), this));
    }


    public void setNewsList(HttpResponseNewsList responseNewsBean) {
        getView().refreshNews(responseNewsBean);

    }



}
