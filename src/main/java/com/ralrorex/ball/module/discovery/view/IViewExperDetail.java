/*
 * Declares the callbacks for an ExperDetailPresenter view: refreshExpert receives one ExpertsInfo,
 * refreshCaijList a whole HttpResponseCaij, and follow and favorite updates arrive as int flags,
 * the favorite one with a list position.
 */
package com.ralrorex.ball.module.discovery.view;

import com.ralrorex.ball.model.bean.main.ExpertsInfo;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.presenter.ExperDetailPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * @describe 发现模块视图接口
 */
public interface IViewExperDetail extends IViewProgress<ExperDetailPresenter> {

    void refreshExpert(ExpertsInfo expertsInfo);

    void refreshCaijList(HttpResponseCaij httpResponseCaij);

    void addFriendSuccess(int isFollow);

    void refreshfavorite(int position,int favorite);

}
