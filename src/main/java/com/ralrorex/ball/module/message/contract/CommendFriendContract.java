/*
 * Declares the contract for recommended friends: a paged request by user and city, and a profile
 * lookup, each answered by a success or failure callback.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.CommendFriendBean;
import com.ralrorex.ball.network.bean.UserBean;

public interface CommendFriendContract {


    interface View extends IBaseView {
        void commendFriendSuccess(CommendFriendBean commendFriendBean);

        void commendFriendFail(String msg);

        void personCenterSuccess(UserBean userBean);

        void personCenterFail(String msg);

    }


    interface Presenter extends IBasePresenter {
        /**
         * Unlike personCenter, this request takes no token.
         */
        void commendFriend(String userId, String city, int pageNum, int pageSize);

        void personCenter(String token, String userId);
    }
}
