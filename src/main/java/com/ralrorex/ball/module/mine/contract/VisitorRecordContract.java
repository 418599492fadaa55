/*
 * Defines a visitor-record screen whose presenter sends a single visitorRecord request built from
 * a VisitorRecordWriteBean; it ends in either visitorRecordSuccess with the result bean or
 * visitorRecordFail with a message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.VisitorRecordBean;
import com.ralrorex.ball.network.bean.VisitorRecordWriteBean;

public interface VisitorRecordContract {
    interface View extends IBaseView {
        void visitorRecordSuccess(VisitorRecordBean bean);
        void visitorRecordFail(String msg);
    }

    interface Presenter extends IBasePresenter {
        void visitorRecord(String bodyInfo, VisitorRecordWriteBean writeBean);
    }
}
