/*
 * Declares the group chat contract: one paged request for a group's records, answered by a success
 * or failure callback, plus refreshHeadLine for giving the view a HeadLine.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.model.bean.message.HeadLine;
import com.ralrorex.ball.network.bean.GetChatRecordBean;

public interface ChatGroupContract {
    interface View extends IBaseView {
        void getChatRecordSuccess(GetChatRecordBean getChatRecordBean);

        void getChatRecordFail(String msg);

        void refreshHeadLine(HeadLine headLine);
    }

    interface Presenter extends IBasePresenter {
        void getChatRecord(String token, String userId, String groupId, int pageNum, int pageSize);

    }
}
