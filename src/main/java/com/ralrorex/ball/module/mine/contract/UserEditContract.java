/*
 * User-edit MVP view and presenter: getBaseUserInfo is answered by a UserBaseInfoBean or a
 * message. uploadFile sends a file for a user, type and id, together with a flowKey and an index.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.network.bean.UserInfoModifyBean;
import com.ralrorex.ball.network.bean.UserSexLeft;

public interface UserEditContract {
    interface View extends IBaseView {

        void getBaseUserInfoSuccess(UserBaseInfoBean userInfo);

        void getBaseUserInfoFail(String failMsg);

        void uploadFileSuccess(UploadFileBean uploadFile, String flowKey);

        void uploadFileFail(String failMsg);

        void userInfoModifySuccess(UserInfoModifyBean userInfoModify);

        void userInfoModifyFail(String failMsg);

        void hideLoading();

        /**
         * This overloads the flowKey variant above. Here the int index lets the view match the
         * upload to the slot it came from, while the String form keys the result by flowKey.
         */
        void uploadFileSuccess(UploadFileBean uploadFile, int index);

        void showModyDialog(UserSexLeft userInfo, int type);
    }

    interface Presenter extends IBasePresenter {
        void getBaseUserInfo(String userId, String vip);

        void uploadFile(String userId, int type, int id, String filePath, String flowKey, int index);

    }
}
