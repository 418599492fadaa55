/*
 * Declares the two list callbacks of a DiscoveryPresenter view: refreshBanner takes
 * GetActivityBean.ListBean items and refreshExpers takes UserBaseInfoBean items, each handed over
 * as one whole List.
 */
package com.ralrorex.ball.module.discovery.view;

import com.ralrorex.ball.module.discovery.presenter.DiscoveryPresenter;
import com.ralrorex.ball.network.bean.GetActivityBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewDiscovery extends IViewProgress<DiscoveryPresenter> {
    void refreshBanner(List<GetActivityBean.ListBean> bean);
    void refreshExpers(List<UserBaseInfoBean> beans);
}
