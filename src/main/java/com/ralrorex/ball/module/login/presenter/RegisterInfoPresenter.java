/*
 * Registration presenter: it submits account details, uploads an image and fetches base user info,
 * each by one HttpUtil request whose reply goes to the matching success or fail method of the
 * view. The upload compresses the picture first and sends its width, height and target folder as
 * JSON alongside the file. It clears two local image cache folders whichever way the upload ends.
 * Every callback drops the result if the view or its activity is missing. Upload and user-info
 * replies are handled via runOnUiThread, while registration replies are not.
 */
package com.ralrorex.ball.module.login.presenter;

import android.os.Environment;

import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.module.login.contract.RegisterInfoContract;
import com.ralrorex.ball.network.bean.RegisterInfoWriteBean;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.ball.network.bean.login.RegisterUserInfoResponse;
import com.ralrorex.ball.network.bean.user.UploadFileResponse;
import com.ralrorex.ball.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

/**
* @desc: 注册页面
*/
public class RegisterInfoPresenter implements RegisterInfoContract.Presenter {
    /**
     * The only state: the view given at construction, read by every callback.
     */
    private RegisterInfoContract.View mView;

    public RegisterInfoPresenter(RegisterInfoContract.View view) {
        mView = view;
    }
    @Override
    public void registerInfo(RegisterInfoWriteBean registerInfoWriteBean) {
        // Same endpoint and body form as PhoneLoginPwdPresenter.registerInfo, but success here
        // passes only the response data, not the request bean.
        HttpUtil.doPost("https://api.ball.example/bw/userApi/account/regist",JsonUtil.getJson(registerInfoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String data) {
                // Unlike the other callbacks, parsing and the view call run directly inside the
                // callback, with no runOnUiThread hop.
                if (mView != null && mView.getActivity() != null) {
                    RegisterUserInfoResponse registerUserInfoResponse = (RegisterUserInfoResponse)HttpUtil.parseData(data, RegisterUserInfoResponse.class);
                    mView.registerInfoSuccess(registerUserInfoResponse.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    // Only the message reaches the view; the failure code is not forwarded.
                    mView.registerInfoFail(msg);
                }
            }
        });
    }

    @Override
    public void uploadFile(final String tag, final int id, int size, final String path,final String folder) {
        // The compressed copy is what gets uploaded, while width and height are read from the
        // image at the original path.
        String filePath = IOUtil.compressImage(path);
        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(path);
        JsonObject jsonObject = new JsonObject();
        // Dimensions are sent as strings, so a width of 1080 becomes "w":"1080".
        jsonObject.addProperty("w","" + marxWH.width);
        jsonObject.addProperty("h","" + marxWH.height);
        jsonObject.addProperty("folder",folder);
        HttpUtil.doUploadFile("https://api.ball.example/bw/manageApi/files/uploadFile", jsonObject.toString(), filePath, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is read with JsonUtil.getBean and its public data field,
                            // unlike the parseData calls elsewhere in these presenters.
                            UploadFileResponse uploadFileResponse = (UploadFileResponse) JsonUtil.getBean(result, UploadFileResponse.class);
                            // Both cache folders are cleared before the view is told, here on
                            // success and likewise on failure below, so the cleanup happens for
                            // either outcome.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/imgcache");
                            mView.uploadFileSuccess(uploadFileResponse.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/imgcache");
                            mView.uploadFileFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getBaseUserInfo(String tag, String userId) {
        JsonObject jsonObject = new JsonObject();
        // userId goes as a JSON string, so "42" becomes {"userId":"42"}, whereas
        // PhoneLoginPwdPresenter converts it to a number first.
        jsonObject.addProperty("userId",userId);
        HttpUtil.doPost("https://api.ball.example/bw/userApi/user/getBase", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This parses into HttpResponseUserBase, as PhoneLoginPwdPresenter does
                            // for the same endpoint.
                            HttpResponseUserBase baseUserInfoResponse = (HttpResponseUserBase)HttpUtil.parseData(result, HttpResponseUserBase.class);
                            mView.getBaseUserInfoSuccess(baseUserInfoResponse.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // BaseCallback failures carry no code, so only the message is passed
                            // on.
                            mView.getBaseUserInfoFail(message);
                        }
                    });
                }
            }
        });
    }
}
