/*
 * Declares the chat screen's contract: requests for one-to-one records, group records, a user's
 * profile and stranger data, with success and failure callbacks on the view. Both record requests
 * are paged by pageNum and pageSize.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.UserBean;

public interface ChatContract {
    interface View extends IBaseView {
        void getChatRecordSuccess(GetChatRecordBean getChatRecordBean);

        void getChatRecordFail(String msg);

        void personCenterSuccess(UserBean userBean);

        void personCenterFail(String msg);

        void getStrangerListSuccess(StrangerBean strangerBean);

        void getStrangerListFail(String msg);
    }


    interface Presenter extends IBasePresenter {
        void getChatRecord(String token, String userId, String wxDstopenId, int pageNum, int pageSize);

        /**
         * The view declares no separate group callbacks, so group records come back through
         * getChatRecordSuccess and getChatRecordFail as well.
         */
        void getChatGroupRecord(String token, String userId, String groupId, int pageNum, int pageSize);

        void personCenter(String token, String userId);

        void getStranger(String token, String userId, String strangerId);
    }
}
