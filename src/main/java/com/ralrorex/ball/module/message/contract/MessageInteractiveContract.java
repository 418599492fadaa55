/*
 * Declares the contract for interaction messages: a paged request taking a token and user id,
 * answered by success or failure callbacks, plus removeData to drop one entry by position.
 */
package com.ralrorex.ball.module.message.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.InteractiveMsgBean;

/**
 * 类描述：互动消息
 */
public interface MessageInteractiveContract {


    interface View extends IBaseView {
        void interactiveMsgSuccess(InteractiveMsgBean interactiveMsgBean);

        void interactiveMsgFail(String msg);

        void removeData(int position);
    }


    interface Presenter extends IBasePresenter {
        void interactiveMsg(String token, String userId, int pageNum, int pageSize);
    }
}
