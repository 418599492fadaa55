/*
 * Declares the contract between the add-friend view and its presenter. Each of the presenter's
 * three requests takes a token and lines up by name with a success and failure pair on the view,
 * where failures carry only a message string.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.UserBean;

public interface AddFriendContract {
    interface View extends IBaseView {
        void addFriendSuccess();

        void addFriendFail(String msg);

        void personCenterSuccess(UserBean userBean);

        void personCenterFail(String msg);

        void getStrangerListSuccess(StrangerBean strangerBean);

        void getStrangerListFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void addFriend(String token, AddFriendWriteBean addFriendWriteBean);

        void personCenter(String token, String userId);

        void getStranger(String token, String userId, String strangerId);
    }
}
