/*
 * Privacy settings MVP pair, shaped like the message-notification one. getUserSet reads a
 * UserSetBean for a user id and an isStart flag, and modifyUserSet posts a UserSetWriteBean and
 * returns a UserSetBean.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.ralrorex.ball.network.bean.UserSetWriteBean;

public interface PrivacySetContract {
    interface View extends IBaseView {
        void getUserSetSuccess(UserSetBean userSet);

        void getUserSetFail(String failMsg);

        void modifyUserSetSuccess(UserSetBean userSet);

        void modifyUserSetFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void getUserSet(String userId, String isStart);

        void modifyUserSet(String userId, UserSetWriteBean userSetWriteBean);
    }
}
