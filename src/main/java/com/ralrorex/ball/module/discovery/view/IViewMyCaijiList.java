/*
 * Declares one callback for a MyCaijiListPresenter view, refreshCaijList, which takes the same
 * HttpResponseCaij type as the same-named method in IViewExperDetail.
 */
package com.ralrorex.ball.module.discovery.view;

import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.presenter.MyCaijiListPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * @describe 发现模块视图接口
 */
public interface IViewMyCaijiList extends IViewProgress<MyCaijiListPresenter> {

    void refreshCaijList(HttpResponseCaij httpResponseCaij);

}
