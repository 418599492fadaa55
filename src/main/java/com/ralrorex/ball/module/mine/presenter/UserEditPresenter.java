/*
 * Loads and edits the current user's profile for a UserEditContract.View. It fetches the base
 * profile, posts edited fields, uploads images, and runs a status check before showing an edit
 * dialog. Requests go through HttpUtil.doPost or doUploadFile, and each reply reaches the view on
 * the UI thread through runOnUiThread. The three upload methods compress the picked image, post it
 * with a w/h/folder JSON part, then delete local folders before notifying the view on both success
 * and failure. They differ in where w and h come from, which folders they clear, and what value
 * they pass back with the result. mView is the only shared state.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.os.Environment;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.ball.module.mine.contract.UserEditContract;
import com.ralrorex.ball.network.bean.user.UploadFileResponse;
import com.ralrorex.ball.network.bean.user.UserInfoModifyResponse;
import com.ralrorex.ball.network.bean.user.UserSexLeftResponse;
import com.ralrorex.ball.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

/**
 * 编辑用户信息
 */
public class UserEditPresenter implements UserEditContract.Presenter {

    /**
     * Set once by the constructor and read by every callback in the class.
     */
    private UserEditContract.View mView;

    public UserEditPresenter(UserEditContract.View view) {
        this.mView = view;
    }

    @Override
    public void getBaseUserInfo(String token, String userId) {
        JsonObject json = new JsonObject();
        // Here userId is sent as a JSON string, while checkSexLeft sends UserCache.userId as a
        // number.
        json.addProperty("userId", userId);
        String requestJson = json.toString();
        // Uses BaseCallback, whose onFailure receives only a message, unlike the
        // BaseStringCallback handlers that also get a code.
        HttpUtil.doPost("https://api.example/bw/userApi/user/getBase", requestJson, new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The profile comes from getDataBean(), not from getData() as in the other
                        // responses here.
                        HttpResponseUserBase result = (HttpResponseUserBase) HttpUtil.parseData(response, HttpResponseUserBase.class);
                        mView.getBaseUserInfoSuccess(result.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.getBaseUserInfoFail(msg);
                    }
                });
            }
        });
    }

    /**
     * Posts profile changes that the caller has already serialized to JSON.
     */
    public void userInfoModify(String requestJson) {
        try {
            HttpUtil.doPost("https://api.example/bw/userApi/user/updateBase", requestJson, new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    // This try covers only posting the Runnable. An exception thrown inside run()
                    // happens later on the UI thread and is not caught here.
                    try {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoModifyResponse mUserInfoModifyResponse = (UserInfoModifyResponse) HttpUtil.parseData(result, UserInfoModifyResponse.class);
                                mView.userInfoModifySuccess(mUserInfoModifyResponse.getData());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In this method the loading indicator is hidden only on failure; the
                            // success path does not call hideLoading.
                            mView.hideLoading();
                            mView.userInfoModifyFail(msg);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while starting the request. A failure at that point is
            // only logged, and the view is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFile(String url, int w, int h, String mFilePath, String picture, int number) {
        // This overload sends the caller's w and h values as strings, so 1080 and 720 become
        // "1080" and "720".
        String compressFullPath = IOUtil.compressImage(mFilePath);
        JsonObject json = new JsonObject();
        json.addProperty("w", w + "");
        json.addProperty("h", h + "");
        json.addProperty("folder", picture);
        String requestJson = json.toString();
        // The JSON part and the compressed file go to the same upload endpoint that every upload
        // method in this class uses.
        HttpUtil.doUploadFile("https://api.example/bw/manageApi/files/uploadFile", requestJson, compressFullPath, new UploadCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is parsed with JsonUtil.getBean, and result.data is handed to
                        // the view as returned.
                        UploadFileResponse result = (UploadFileResponse) JsonUtil.getBean(response, UploadFileResponse.class);
                        String basePath = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle";
                        // Both local folders are removed before the view is told, on success and
                        // on failure alike.
                        FileUtils.deleteDir(basePath);

                        // This overload clears "/chico" under external storage, while the
                        // durationTime overload clears "/chico" under
                        // FileUtils.getAvaliableFilePath.
                        String basePath2 = Environment.getExternalStorageDirectory() + "/chico";
                        FileUtils.deleteDir(basePath2);
                        // number goes back unchanged, so the view can tell which image the reply
                        // belongs to.
                        mView.uploadFileSuccess(result.data, number);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String basePath = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle";
                        FileUtils.deleteDir(basePath);

                        String basePath2 = Environment.getExternalStorageDirectory() + "/chico";
                        FileUtils.deleteDir(basePath2);
                        mView.uploadFileFail(msg);
                    }
                });
            }
        });
    }

    /**
     * This overload is picked when the last argument is a String. The w and h fields come from
     * IOUtil.getImageOutMarx_W_H run on the original file, and durationTime is handed back in
     * place of a number.
     */
    public void uploadFile(String url, int w, int h, String mFilePath, String picture, String durationTime) {
        String compressFullPath = IOUtil.compressImage(mFilePath);
        MarxWH mImageOutMarxWH = IOUtil.getImageOutMarx_W_H(mFilePath);
        JsonObject json = new JsonObject();
        json.addProperty("w", mImageOutMarxWH.width + "");
        json.addProperty("h", mImageOutMarxWH.height + "");
        json.addProperty("folder", picture);
        String requestJson = json.toString();
        HttpUtil.doUploadFile("https://api.example/bw/manageApi/files/uploadFile", requestJson, compressFullPath, new UploadCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileResponse result = (UploadFileResponse) JsonUtil.getBean(response, UploadFileResponse.class);
                        String basePath = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle";
                        FileUtils.deleteDir(basePath);

                        String basePath2 = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/chico";
                        FileUtils.deleteDir(basePath2);
                        // durationTime is passed back untouched, next to the uploaded file data.
                        mView.uploadFileSuccess(result.data, durationTime);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String basePath = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle";
                        // Failure runs the same cleanup as success, so both folders are cleared
                        // whatever the upload result.
                        FileUtils.deleteDir(basePath);

                        String basePath2 = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/chico";
                        FileUtils.deleteDir(basePath2);
                        mView.uploadFileFail(msg);
                    }
                });
            }
        });
    }


    /*上传头像*/
    public void uploadFileHead(String token, int w, int h, String mFilePath, String picture) {
        // Uploads the profile picture. It sends the caller's w and h values, clears only
        // "/sevenle", and passes -1 where the other upload methods pass the caller's value.
        String compressFullPath = IOUtil.compressImage(mFilePath);
        JsonObject json = new JsonObject();
        json.addProperty("w", w + "");
        json.addProperty("h", h + "");
        json.addProperty("folder", picture);
        String requestJson = json.toString();
        HttpUtil.doUploadFile("https://api.example/bw/manageApi/files/uploadFile", requestJson, compressFullPath, new UploadCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileResponse result = (UploadFileResponse) JsonUtil.getBean(response, UploadFileResponse.class);
                        String basePath = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle";
                        FileUtils.deleteDir(basePath);
                        mView.uploadFileSuccess(result.data, -1);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String basePath = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle";
                        FileUtils.deleteDir(basePath);
                        mView.uploadFileFail(msg);
                    }
                });
            }
        });
    }

    /**
     * choiceSex is not sent to the server. The callback keeps it and passes it to showModyDialog
     * together with the server's reply, and the request body holds only the current userId as a
     * JSON number.
     */
    public void checkSexLeft(int choiceSex) {
        try {
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
            String requestJson = mJsonObject.toString();
            HttpUtil.doPost("https://api.example/bw/userApi/user/skillStatus", requestJson, new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserSexLeftResponse mUserSexLeftResponse = (UserSexLeftResponse) HttpUtil.parseData(result, UserSexLeftResponse.class);
                                // The dialog gets the server data together with the choiceSex
                                // captured when the check started, so later changes on the screen
                                // do not alter what it shows.
                                mView.showModyDialog(mUserSexLeftResponse.getData(), choiceSex);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            // A failure here hides the loading indicator and is then reported
                            // through userInfoModifyFail, the same view method that userInfoModify
                            // uses.
                            mView.userInfoModifyFail(msg);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
