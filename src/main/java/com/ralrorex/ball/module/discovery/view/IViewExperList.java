/*
 * Declares one callback for an ExperListPresenter view; refreshExpert here takes an
 * HttpResponseCaij, not the ExpertsInfo used by the same-named method in IViewExperDetail.
 */
package com.ralrorex.ball.module.discovery.view;

import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.presenter.ExperListPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * @describe 发现模块视图接口
 */
public interface IViewExperList extends IViewProgress<ExperListPresenter> {

    void refreshExpert(HttpResponseCaij httpResponseCaij);

}
