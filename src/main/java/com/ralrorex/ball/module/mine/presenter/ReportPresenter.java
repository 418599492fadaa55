/*
 * Drives the complaint and report screen. It fetches the report reasons for a type, uploads picked
 * images one at a time, and submits the final report. Each request is posted through HttpUtil, and
 * each callback returns early when mView or its activity is null before passing the parsed result
 * or error message to the view. The three calls share only mView and do not depend on one
 * another's order in this class.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.module.mine.contract.ReportContract;
import com.ralrorex.ball.network.bean.ReportInfoWriteBean;
import com.ralrorex.ball.network.bean.ReportReasonBean;
import com.ralrorex.ball.network.bean.user.UploadFileResponse;
import com.ralrorex.ball.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

/**
 * 投诉举报
 */
public class ReportPresenter implements ReportContract.Presenter {

    private ReportContract.View mView;

    public ReportPresenter(ReportContract.View view) {
        this.mView = view;
    }

    @Override
    public void reportReason(int type) {
        JsonObject json = new JsonObject();
        // type is sent as a JSON number, so type 2 gives {"type":2}.
        json.addProperty("type", type);
        String requestJson = json.toString();
        HttpUtil.doPost("https://api.example/bw/manageApi/tip-offs/getCauseList", requestJson, new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ReportReasonBean bean = (ReportReasonBean) HttpUtil.parseData(response, ReportReasonBean.class);
                        mView.reportReasonSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.reportReasonFail(msg);
            }
        });
    }

    @Override
    public void uploadFile(String token, int w, int h, String mFilePath, String picture, int number) {
        // The image is compressed first, and the compressed copy is the one that gets uploaded.
        String compressFullPath = IOUtil.compressImage(mFilePath);
        // The w and h request fields are filled from the width and height that
        // IOUtil.getImageOutMarx_W_H reads from the original file path, not from the compressed
        // copy.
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
                        // The upload reply is parsed with JsonUtil.getBean rather than
                        // HttpUtil.parseData, and result.data is passed to the view as returned.
                        UploadFileResponse result = (UploadFileResponse) JsonUtil.getBean(response, UploadFileResponse.class);
                        String basePath = FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle";
                        // The "/sevenle" folder under FileUtils.getAvaliableFilePath is deleted on
                        // success and on failure alike, and always before the view is told.
                        FileUtils.deleteDir(basePath);
                        // number goes back unchanged, so the view can match each reply to the
                        // image it sent.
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
                        mView.uploadFileFail(msg);
                    }
                });
            }
        });
    }

    @Override
    public void reportCommit(String userId, ReportInfoWriteBean writeBean) {
        // The body is the write bean serialized by JsonUtil.getJson. The success reply carries
        // nothing the view needs, so reportCommitSuccess takes no arguments.
        HttpUtil.doPost("https://api.example/bw/manageApi/tip-offs/report", JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportCommitSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.reportCommitFail(msg);
            }
        });
    }
}
