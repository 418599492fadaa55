/*
 * View contract for UserInfoPresenter: the view supplies the id to look up through getUserId_2 and
 * receives the resulting StrangerBean.
 */
package com.ralrorex.ball.module.mine.view;

import com.ralrorex.ball.module.mine.presenter.UserInfoPresenter;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewUserInfoNew extends IViewProgress<UserInfoPresenter> {
    String getUserId_2();
    void successPersionStranger(StrangerBean bean);
}
