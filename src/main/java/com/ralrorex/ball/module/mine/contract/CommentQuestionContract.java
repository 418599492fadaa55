/*
 * Comment-question MVP pair: commentQuestion takes no arguments and is answered by a
 * CommentQuestionBean on success or a message on failure.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.CommentQuestionBean;

public interface CommentQuestionContract {
    interface View extends IBaseView {
        void commentQuestionSuccess(CommentQuestionBean commentQuestionInfo);

        void commentQuestionFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void commentQuestion();
    }
}
