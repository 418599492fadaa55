/*
 * Declares a paged room-list request and its callbacks; the request signature matches
 * VoiceRoomContract's, but failure here reports only a message.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.RoomListBean;

public interface VoiceRoomAttemptContract {
    interface View extends IBaseView {
        void roomListSuccess(RoomListBean bean);

        void roomListFail(String msg);

    }

    interface Presenter extends IBasePresenter {
        void roomList(String authorization, String location, String labelId, int isCal, int pageNum);

    }
}
