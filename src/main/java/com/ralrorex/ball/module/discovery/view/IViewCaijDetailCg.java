/*
 * Declares the view callbacks for CaijDetailCgPresenter: the same-named Caij, collect, follow and
 * add-friend methods found in IViewCaijDetail, without its pay-info, response and
 * favorite-by-position ones.
 */
package com.ralrorex.ball.module.discovery.view;

import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.module.discovery.presenter.CaijDetailCgPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * @describe 发现模块视图接口
 */
public interface IViewCaijDetailCg extends IViewProgress<CaijDetailCgPresenter> {

    void refreshCaij(CaijBean caijBean);

    void refreshCollect(int favorite);

    void refreshFollow(int isFollow, int position);

    void addFriendSuccess(int isFollow);

}
