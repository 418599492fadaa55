/*
 * Defines how a per-user chat settings screen and its presenter talk to each other. The Presenter
 * runs chat-setting, friend, unblock, clear and block requests. The View receives one Success and
 * Fail pair for each request, and each Fail callback takes a message string. successPersionDel and
 * successPersionStrang deliver a UserBean and a StrangerBean and have no matching request here.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.ChatClearWriteBean;
import com.ralrorex.ball.network.bean.DeleteFriendWriteBean;
import com.ralrorex.ball.network.bean.GetChatSetBean;
import com.ralrorex.ball.network.bean.GetChatSetWriteBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.UnBlockWriteBean;
import com.ralrorex.ball.network.bean.UserBean;

public interface UserInfoSetContract {
    interface View extends IBaseView {
        void successPersionDel(UserBean bean);
        void successPersionStrang(StrangerBean bean);

        void getChatSetSuccess(GetChatSetBean bean);
        void getChatSetFail(String msg);

        void deleteFriendSuccess();
        void deleteFriendFail(String msg);

        void unBlockSuccess();
        void unBlockFail(String msg);

        void chatClearSuccess();
        void chatClearFail(String msg);

        void updateChatSetSuccess();
        void updateChatSetFail(String msg);

        void blockOrShieldSuccess();
        void blockOrShieldFail(String msg);
    }

    interface Presenter extends IBasePresenter {

        void getChatSet(String bodyInfo, GetChatSetWriteBean writeBean);

        void deleteFriend(String bodyInfo, DeleteFriendWriteBean writeBean);

        void unBlock(String bodyInfo, UnBlockWriteBean writeBean);

        void chatClear(String bodyInfo, ChatClearWriteBean writeBean);

        /**
         * Every setting is passed as a separate int rather than in a write bean; the outcome goes
         * to updateChatSetSuccess or updateChatSetFail.
         */
        void updateChatSet(String bodyInfo, int updType, int targetId, int topStatus, int readStatus, int notDisturb, int groupNickName, int groupRemark);

        /**
         * Same signature as blockOrShield in UserInfoContract.Presenter, so both screens build the
         * same BlockShieldWriteBean.
         */
        void blockOrShield(String bodyInfo, BlockShieldWriteBean writeBean);

    }}
