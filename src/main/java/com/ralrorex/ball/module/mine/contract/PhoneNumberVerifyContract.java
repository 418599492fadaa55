/*
 * Phone-verify MVP pair: sendVerifyCode and accountBind each report only success or a failure
 * message. Unlike PhoneNumberBindContract, sending a code here delivers no VerifyCodeBean.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AccountBindWriteBean;

public interface PhoneNumberVerifyContract {
    interface View extends IBaseView {
        void sendVerifyCodeSuccess();

        void sendVerifyCodeFail(String failMsg);

        void accountBindSuccess();

        void accountBindFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(String phone);

        void accountBind(String userId, AccountBindWriteBean accountBindWriteBean);
    }
}
