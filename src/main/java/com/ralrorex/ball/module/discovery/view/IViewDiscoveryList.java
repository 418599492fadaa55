/*
 * Declares a single callback for a DiscoveryListPresenter view, on top of what IViewProgress
 * requires; it receives a whole HttpResponseCaij.
 */
package com.ralrorex.ball.module.discovery.view;

import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.presenter.DiscoveryListPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * @describe 发现模块视图接口
 */
public interface IViewDiscoveryList extends IViewProgress<DiscoveryListPresenter> {

    void refreshCaij(HttpResponseCaij httpResponseCaij);
}
