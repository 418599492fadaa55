/*
 * Declares the view callbacks and presenter requests for a reply-detail screen: a paged reply
 * list, a like toggle and posting a comment or reply. The like and reply success callbacks carry
 * no data, so the view gets nothing from the server when they succeed.
 */
package com.ralrorex.ball.module.voice.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.network.bean.ReplyListBean;

public interface ReplyDetailContract {
    interface View extends IBaseView {
        void replyListSuccess(ReplyListBean bean);

        void replyListFail(String msg);

        void likeOperatorSuccess();

        void likeOperatorFail(String msg);

        void replyCommendSuccess();

        void replyCommendFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * The presenter sends id as the key of the item whose replies are listed; pageNum and
         * pageSize go to the server unchanged as paging fields.
         */
        void replyList(String authorization, String userId, int pageNum, int pageSize, String id);

        void likeOperator(String authorization, LikeWriteBean bean);

        void replyCommend(String authorization, ReplyCommendWriteBean bean);
    }
}
