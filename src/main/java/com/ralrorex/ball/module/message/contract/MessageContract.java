/*
 * Declares the message list contract: a paged list request and a settings update for one
 * conversation, each with success and failure callbacks, plus removeChat to drop a row by
 * position.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.MessageListBean;

public interface MessageContract {


    interface View extends IBaseView {
        void messageListSuccess(MessageListBean messageListBean);

        void messageListFail(String msg);

        void updateChatSetSuccess(int type);

        void updateChatSetFail(String msg);

        void removeChat(int position);
    }


    interface Presenter extends IBasePresenter {
        void messageList(String userId, int pageNum, int pageSize);

        /**
         * Each setting is passed as its own int flag, so one call can change several settings
         * together.
         */
        void updateChatSet(int conversationId, int targetId, int chatType, int isTop, int isNotDisturb, int isDelete, int isDeleteGroup, int isQuit);
    }
}
