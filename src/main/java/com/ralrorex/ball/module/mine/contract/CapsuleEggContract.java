/*
 * Declares the capsule-egg MVP pair. Each of the six presenter requests (exchange list, egg list,
 * egg count, attend, exchange, result) pairs by name with a Success and a Fail callback on the
 * view. Attend and exchange report only success or a message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.CapsuleEggAttendWriteBean;
import com.ralrorex.ball.network.bean.CapsuleEggExchangeWriteBean;
import com.ralrorex.ball.network.bean.CapsuleEggListBean;
import com.ralrorex.ball.network.bean.CapsuleEggNumberBean;
import com.ralrorex.ball.network.bean.CapsuleEggResultBean;
import com.ralrorex.ball.network.bean.CapsuleEggResultWriteBean;

public interface CapsuleEggContract {
    interface View extends IBaseView {
        /**
         * This callback shares CapsuleEggListBean with capsuleEggListSuccess, so the view tells
         * the two lists apart by which callback fired, not by the type.
         */
        void exchangeListSuccess(CapsuleEggListBean capsuleEggExchangeList);

        void exchangeListFail(String failMsg);

        void capsuleEggListSuccess(CapsuleEggListBean capsuleEggList);

        void capsuleEggListFail(String failMsg);

        void capsuleEggNumberSuccess(CapsuleEggNumberBean capsuleEggNumber);

        void capsuleEggNumberFail(String failMsg);

        void capsuleEggAttendSuccess();

        void capsuleEggAttendFail(String failMsg);

        void capsuleEggExchangeSuccess();

        void capsuleEggExchangeFail(String failMsg);

        void capsuleEggResultSuccess(CapsuleEggResultBean capsuleEggResult, CapsuleEggListBean.DataBean bean);

        void capsuleEggResultFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void exchangeList(String token, String userId);

        void capsuleEggList(String token, String userId);

        void capsuleEggNumber(String token, String userId);

        void capsuleEggAttend(String token, CapsuleEggAttendWriteBean capsuleEggAttendWriteBean);

        void capsuleEggExchange(String token, CapsuleEggExchangeWriteBean capsuleEggExchangeWriteBean);

        /**
         * The DataBean passed beside the write bean has the same type as capsuleEggResultSuccess's
         * second parameter, so the view can match each result to the list entry it came from.
         */
        void capsuleEggResult(String token, CapsuleEggResultWriteBean capsuleEggResultWriteBean, CapsuleEggListBean.DataBean bean);
    }
}
