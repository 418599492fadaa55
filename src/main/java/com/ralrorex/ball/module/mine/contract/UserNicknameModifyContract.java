/*
 * Defines a nickname-editing screen whose presenter can fetch stranger data with getStranger and
 * submit a new nickname with modifyNickname; each request ends in a View Success or Fail callback
 * carrying either the result or an error message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.ModifyNicknameWriteBean;
import com.ralrorex.ball.network.bean.StrangerBean;

public interface UserNicknameModifyContract {
    interface View extends IBaseView {
        void modifyNicknameSuccess();
        void modifyNicknameFail(String msg);

        void getStrangerListSuccess(StrangerBean bean);

        void getStrangerListFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Same signature as getStranger in UserInfoContract.Presenter.
         */
        void getStranger(String userId, String bodyInfo, String token);

        void modifyNickname(String bodyInfo, ModifyNicknameWriteBean writeBean);

    }
}
