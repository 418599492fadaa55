/*
 * Decoration MVP pair, with the user id passed apart from each write bean. decorate returns a
 * DecorateBean, consumption posts a ConsumptionWriteBean and reports only success, and each
 * failure callback carries a message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.ConsumptionWriteBean;
import com.ralrorex.ball.network.bean.DecorateBean;
import com.ralrorex.ball.network.bean.DecorateWriteBean;

public interface DecorateContract {
    interface View extends IBaseView {
        void decorateSuccess(DecorateBean decorate);

        void decorateFail(String failMsg);

        void consumptionSuccess();

        void consumptionFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void decorate(String userId, DecorateWriteBean decorateWriteBean);

        void consumption(String userId, ConsumptionWriteBean consumptionWriteBean);
    }
}
