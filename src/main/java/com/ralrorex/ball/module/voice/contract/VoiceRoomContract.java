/*
 * Declares a paged room-list request and its callbacks, where failure also passes an int tag
 * alongside the message.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.model.bean.room.Hearsay;
import com.ralrorex.ball.network.bean.RoomListBean;

import java.util.List;

public interface VoiceRoomContract {
    interface View extends IBaseView {
        void roomListSuccess(RoomListBean bean);

        void roomListFail(int tag, String msg);

        /**
         * Is a view callback with no matching presenter request in this contract.
         */
        void setHearsay(List<Hearsay> hearsay);

    }

    interface Presenter extends IBasePresenter {
        void roomList(String authorization, String location, String labelId, int isCal, int pageNum);

    }
}
