/*
 * Report MVP pair: reportReason loads the reasons for a report type, uploadFile sends one file,
 * and reportCommit posts a ReportInfoWriteBean. Each has a Success callback and a Fail callback
 * that carries a message.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.ReportInfoWriteBean;
import com.ralrorex.ball.network.bean.ReportReasonBean;
import com.ralrorex.ball.network.bean.UploadFileBean;

public interface ReportContract {
    interface View extends IBaseView {
        void reportCommitSuccess();

        void reportCommitFail(String failMsg);

        void reportReasonSuccess(ReportReasonBean report_reason);

        void reportReasonFail(String failMsg);

        void uploadFileSuccess(UploadFileBean uploadFile, int index);

        void uploadFileFail(String failMsg);

    }

    interface Presenter extends IBasePresenter {
        void reportCommit(String userId, ReportInfoWriteBean reportInfoWriteBean);

        void reportReason(int reportType);

        /**
         * The index comes back in uploadFileSuccess, so each upload result can be matched to the
         * file slot it was sent for.
         */
        void uploadFile(String userId, int UserId, int type, String FilePath, String md5, int index);
    }
}
