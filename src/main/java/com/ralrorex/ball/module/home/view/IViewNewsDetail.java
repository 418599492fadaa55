/*
 * Declares the callbacks NewsDetailPresenter uses to report eight requests on a news item: detail,
 * like, comment list, forward list, reply, delete, hide-or-block and block-or-shield.
 */
package com.ralrorex.ball.module.home.view;

import com.ralrorex.ball.module.home.presenter.NewsDetailPresenter;
import com.ralrorex.ball.network.bean.CommentListBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.ForwardListBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the news detail, typed to NewsDetailPresenter; each request answers with a
 * Success/Fail pair.
 */
public interface IViewNewsDetail extends IViewProgress<NewsDetailPresenter> {

    /**
     * Only the detail, comment-list and forward-list successes carry data; the other successes
     * only signal completion, and every failure passes just a message string.
     */
    void dynamicDetailSuccess(DynamicBean bean);

    void dynamicDetailFail(String message);

    void likeOperatorSuccess();

    void likeOperatorFail(String message);

    void commentListSuccess(CommentListBean bean);

    void commentListFail(String message);

    void forwardListSuccess(ForwardListBean bean);

    void forwardListFail(String message);

    void replyCommendSuccess();

    void replyCommendFail(String message);

    void deleteDynamicSuccess();

    void deleteDynamicFail(String message);

    void hideOrBlockSuccess();

    void hideOrBlockFail(String message);

    void blockOrShieldSuccess();

    void blockOrShieldFail(String message);
}
