/*
 * Callbacks a view paired with LoginPwdSetPresenter supplies: jump to the main screen and take the
 * fetched base user info.
 */
package com.ralrorex.ball.module.login.view;

import com.ralrorex.ball.module.login.presenter.LoginPwdSetPresenter;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewLoginPwdSet extends IViewProgress<LoginPwdSetPresenter> {
    void jumpToMain();
    void getBaseUserInfoSuccess(UserBaseInfoBean m);
}
