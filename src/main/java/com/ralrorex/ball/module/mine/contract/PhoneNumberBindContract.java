/*
 * Phone-binding MVP pair: sendVerifyCode takes a phone number and is answered by a VerifyCodeBean
 * on success or a message on failure.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.VerifyCodeBean;

public interface PhoneNumberBindContract {
    interface View extends IBaseView {
        void sendVerifyCodeSuccess(VerifyCodeBean verifyCode);

        void sendVerifyCodeFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(String phone);
    }
}
