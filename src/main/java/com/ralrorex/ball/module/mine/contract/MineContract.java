/*
 * Personal-center MVP pair: personCenter takes a user id and vip string and is answered by a
 * UserBean or a failure message. getTips takes an array of tip types, and setHotTip takes a tip
 * message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.UserBean;

public interface MineContract {
    interface View extends IBaseView {

        void personCenterSuccess(UserBean userInfo);

        void personCenterFail(String failMsg);

        void setHotTip(String msg);

        void attemptJumpRoom(int roomType);

        void showAuthDialog();

        void hideLoad();
    }

    interface Presenter extends IBasePresenter {
        void personCenter(String userId, String vip);

        void getTips(int[] types);
    }
}
