/*
 * Contract between RegisterInfoActivity and its presenter. Registration, avatar upload and the
 * base-info fetch each report back through a success and a fail callback, and the activity chains
 * them as upload, then register, then fetch.
 */
package com.ralrorex.ball.module.login.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.RegisterInfoBean;
import com.ralrorex.ball.network.bean.RegisterInfoWriteBean;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;

/**
 * 注册资料：昵称、性别、头像上传，注册后取用户基本信息
 */
public interface RegisterInfoContract {

    interface View extends IBaseView {
        void registerInfoSuccess(RegisterInfoBean bean);

        void registerInfoFail(String tips);

        void uploadFileSuccess(UploadFileBean bean);

        void uploadFileFail(String tips);

        void getBaseUserInfoSuccess(UserBaseInfoBean bean);

        void getBaseUserInfoFail(String tips);
    }

    interface Presenter extends IBasePresenter {
        void registerInfo(RegisterInfoWriteBean registerInfoWriteBean);

        void uploadFile(String tag, int id, int size, String path, String folder);

        /**
         * RegisterInfoActivity passes the login token it has just saved as tag, together with the
         * new user id.
         */
        void getBaseUserInfo(String tag, String userId);
    }
}
