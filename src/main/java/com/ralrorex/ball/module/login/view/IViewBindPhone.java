/*
 * Callbacks a view paired with BindPhonePresenter supplies: confirm a number, take a sent
 * verification code result, and go to the main screen.
 */
package com.ralrorex.ball.module.login.view;

import com.ralrorex.ball.module.login.presenter.BindPhonePresenter;
import com.ralrorex.ball.network.bean.VerifyCodeBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewBindPhone extends IViewProgress<BindPhonePresenter> {
    void showConfirmDialog(String number);
    void sendVerifyCodeSuccess(VerifyCodeBean m);
    void jumpToMain();
}
