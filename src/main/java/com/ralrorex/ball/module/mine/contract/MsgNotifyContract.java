/*
 * Message-notification settings MVP pair: getUserSet reads the user's settings and modifyUserSet
 * writes them. Both success callbacks return a UserSetBean, so the view can redraw from the
 * returned settings after a change.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.ralrorex.ball.network.bean.UserSetWriteBean;

public interface MsgNotifyContract {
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
