/*
 * Account-logout MVP pair: reportReason loads a ReportReasonBean for a report type, and
 * logoutAccount posts a LogoutAccountWriteBean for a user. Each has a Success callback and a Fail
 * callback that carries a message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.LogoutAccountWriteBean;
import com.ralrorex.ball.network.bean.ReportReasonBean;

public interface LogoutAccountContract {
    interface View extends IBaseView {
        void reportReasonSuccess(ReportReasonBean report_reason);

        void reportReasonFail(String failMsg);

        void logoutAccountSuccess();

        void logoutAccountFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void reportReason(int reportType);

        void logoutAccount(String userId, LogoutAccountWriteBean logoutAccountWriteBean);
    }
}
