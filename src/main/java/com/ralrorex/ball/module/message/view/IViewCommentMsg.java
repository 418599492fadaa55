package com.ralrorex.ball.module.message.view;

import com.ralrorex.ball.module.message.presenter.CommentMsgPresenter;
import com.ralrorex.ball.network.bean.InteractiveMsgBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View side of the comments / likes received: a page of notices, and a deleted row.
 */
public interface IViewCommentMsg extends IViewProgress<CommentMsgPresenter> {

    void setCommentData(InteractiveMsgBean.DataBean dataBean);

    void removeData(int position);
}
