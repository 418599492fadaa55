/*
 * Feedback MVP pair: advice sends an AdviceWriteBean for a user id and is answered by
 * adviceSuccess with no data or by adviceFail with a message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.AdviceWriteBean;

public interface AdviceContract {
    interface View extends IBaseView {
        void adviceSuccess();

        void adviceFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void advice(String userId, AdviceWriteBean adviceWriteBean);
    }
}
