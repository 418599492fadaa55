package com.ralrorex.ball.module.home.view;

import com.ralrorex.ball.model.bean.game.response.HttpResponseNewsList;
import com.ralrorex.ball.module.home.presenter.NewsListPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the news list: NewsListPresenter hands it each page.
 */
public interface IViewNewsList extends IViewProgress<NewsListPresenter> {

    void refreshNews(HttpResponseNewsList data);
}
