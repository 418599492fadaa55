/*
 * Declares the contract for adding friends from a scanned code: add, profile and stranger
 * requests, with success and failure callbacks on the view. The profile success callback and both
 * social-status callbacks also carry a friendMessage string alongside their result, so that text
 * can travel through the lookup.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.FriendSocialStatusQueryBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.UserBean;

public interface ZXingContract {


    interface View extends IBaseView {
        void addFriendSuccess();

        void addFriendFail(String msg);

        void personCenterSuccess(UserBean userBean,String friendMessage);

        void personCenterFail(String msg);

        void getStrangerListSuccess(StrangerBean strangerBean);

        void getStrangerListFail(String msg);

        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean statusBean, String friendMessage);

        /**
         * Unlike the other failure callbacks, this one also receives friendMessage, so the view
         * still has the text when the status query fails.
         */
        void friendSocialStatusQueryFail(String msg, String friendMessage);
    }

    interface Presenter extends IBasePresenter {
        void addFriend(String token, AddFriendWriteBean addFriendWriteBean);

        void personCenter(String token, String userId);

        void getStranger(String token, String userId, String strangerId);
    }
}
