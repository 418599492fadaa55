/*
 * Callbacks a view paired with LoginPwdPhonePresenter supplies: the results of sending a
 * verification code and of logging in with it, plus showing the code-login dialog.
 */
package com.ralrorex.ball.module.login.view;

import com.ralrorex.ball.module.login.presenter.LoginPwdPhonePresenter;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.ralrorex.ball.network.bean.VerifyCodeLoginBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewLoginPwdPhone extends IViewProgress<LoginPwdPhonePresenter> {
    void sendVerifyCodeSuccess(VerifyCodeBean m);
    void verifyCodeLoginSuccess(VerifyCodeLoginBean m);
    void showCodeLoginDialog();
}
