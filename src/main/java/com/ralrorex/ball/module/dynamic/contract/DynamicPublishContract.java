/*
 * Declares the two sides of a publishing screen: the Presenter takes requests to publish a post,
 * reply to a comment or upload a file, and the View gets a success or failure callback for each
 * request.
 */
package com.ralrorex.ball.module.dynamic.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.DynamicPublishWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.network.bean.UploadFileBean;

public interface DynamicPublishContract {

    interface Presenter extends IBasePresenter {

        /**
         * isReply is handed back unchanged in dynamicPublishSuccess.
         */
        void dynamicPublish(String authorization, DynamicPublishWriteBean publishWriteBean, boolean isReply);

        void replyCommend(String authorization, ReplyCommendWriteBean replyCommendWriteBean);

        /**
         * Each upload carries the target width, height, local path, folder name and a pos, and pos
         * is also a parameter of uploadFileSuccess.
         */
        void uploadFile(String authorization, int w, int h, String filePath, String folderName, int pos);
    }

    interface View extends IBaseView {

        void dynamicPublishSuccess(boolean isReply);

        void dynamicPublishFail(String msg);

        void replyCommendSuccess();

        void replyCommendFail(String msg);

        void uploadFileSuccess(UploadFileBean uploadFileBean, int pos);

        /**
         * Unlike uploadFileSuccess, this callback carries only a message and no pos, so a failure
         * on its own does not say which upload failed.
         */
        void uploadFileFail(String msg);

    }
}
