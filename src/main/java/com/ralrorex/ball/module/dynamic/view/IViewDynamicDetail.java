/*
 * Declares the callbacks a detail view implements for DynamicDetailPresenter. getDynamicId is the
 * only method that returns a value, so it is the only way a caller can read data from the view.
 * Most operations come as a success and fail pair, and each fail variant carries a String message.
 */
package com.ralrorex.ball.module.dynamic.view;

import com.ralrorex.ball.module.dynamic.presenter.DynamicDetailPresenter;
import com.ralrorex.ball.network.bean.CommentListBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.ForwardListBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewDynamicDetail extends IViewProgress<DynamicDetailPresenter> {

    String getDynamicId();

    void dynamicDetailSuccess(DynamicBean bean);

    void dynamicDetailFail(String message);

    void deleteDynamicSuccess();

    void deleteDynamicFail(String message);

    void blockOrShieldSuccess();

    void blockOrShieldFail(String message);

    void hideOrBlockSuccess();

    void hideOrBlockFail(String message);

    void likeOperatorSuccess();

    void likeOperatorFail(String message);

    /**
     * collectSuccess and addFriendSuccess are the only operations here with no matching fail
     * callback, and collectSuccess is the only success callback that carries a value.
     */
    void collectSuccess(int collect);

    void addFriendSuccess();

    void replyCommendSuccess();

    void replyCommendFail(String message);

    void commentListSuccess(CommentListBean bean);

    void commentListFail(String message);

    void forwardListSuccess(ForwardListBean bean);

    void forwardListFail(String message);
}
