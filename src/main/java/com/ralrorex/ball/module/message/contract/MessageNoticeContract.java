/*
 * Declares the notice list contract: a paged request with a token and user id, answered with a
 * NoticeMsgBean or a failure message, plus removeData to drop one entry.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.NoticeMsgBean;

/**
 * 类描述：公告
 */
public interface MessageNoticeContract {


    interface View extends IBaseView {
        void noticeMsgSuccess(NoticeMsgBean noticeMsgBean);

        void noticeMsgFail(String msg);

        void removeData(int position);
    }


    interface Presenter extends IBasePresenter {
        void noticeMsg(String token, String userId, int pageNum, int pageSize);
    }
}
