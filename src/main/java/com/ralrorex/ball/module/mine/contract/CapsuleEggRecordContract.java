/*
 * Capsule-egg record MVP pair with two paged requests, egg records and exchange records. Each
 * takes a token, page, page size and user id, and is answered by a Success callback with a
 * CapsuleEggRecordBean or a Fail callback with a message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.CapsuleEggRecordBean;

public interface CapsuleEggRecordContract {
    interface View extends IBaseView {
        void capsuleEggRecordSuccess(CapsuleEggRecordBean capsule_egg);

        void capsuleEggRecordFail(String failMsg);

        void capsuleEggExchangeRecordSuccess(CapsuleEggRecordBean exchangeFlowkey);

        void capsuleEggExchangeRecordFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void capsuleEggRecord(String token, int page, int pageSize, String userId);

        void capsuleEggExchangeRecord(String token, int page, int pageSize, String userId);
    }
}
