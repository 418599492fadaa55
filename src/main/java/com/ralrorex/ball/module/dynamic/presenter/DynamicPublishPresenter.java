/*
 * Carries out the publish contract: it uploads a compressed image, creates a post, and creates a
 * comment or reply. Each of these sends one HTTP request, and its callback goes back to mView on
 * the activity's UI thread. Each callback returns early when the view or its activity is null, so
 * a closed screen gets neither success nor failure.
 */
package com.ralrorex.ball.module.dynamic.presenter;

import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.module.dynamic.contract.DynamicPublishContract;
import com.ralrorex.ball.network.bean.DynamicPublishWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.network.bean.user.UploadFileResponse;
import com.ralrorex.ball.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

public class DynamicPublishPresenter implements DynamicPublishContract.Presenter {
    private DynamicPublishContract.View mView;

    /**
     * The view is held for the presenter's whole life, and each callback reads it when the
     * response arrives.
     */
    public DynamicPublishPresenter(DynamicPublishContract.View view){
        mView = view;
    }


    /**
     * w and h only decide the orientation. When w is greater than h the request sends the width
     * measured from the original file, and otherwise the measured height, so a 1080 by 720 image
     * sends only w. The compressed copy is the file that gets uploaded.
     */
    @Override
    public void uploadFile(String authorization, int w, int h, final String filePath, final String name, final int position) {
        final String compressPath = IOUtil.compressImage(filePath);
        MarxWH outMarx = IOUtil.getImageOutMarx_W_H(filePath);
        JsonObject object = new JsonObject();
        if(w > h){
            object.addProperty("w", "" + outMarx.width);
        }else {
            object.addProperty("h", ""+outMarx.height);
        }
        // The name argument becomes the folder field of the upload request.
        object.addProperty("folder", name);
        HttpUtil.doUploadFile("https://api.example/bw/manageApi/files/uploadFile",object.toString(), compressPath, new UploadCallback() {
            @Override
            public void onSuccess(final String response) {
                if(mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileResponse uploadFileResponse = JsonUtil.getBean(response,UploadFileResponse.class);
                        // The sevenle directory under the available file path is deleted on both
                        // success and failure, before the view is told the result.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())+"/sevenle");
                        // position comes back unchanged, so the view can match the returned data
                        // to the slot that started the upload.
                        mView.uploadFileSuccess(uploadFileResponse.data, position);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if(mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())+"/sevenle");
                        mView.uploadFileFail(message);
                    }
                });
            }
        });
    }

    /**
     * The bean is serialized as the request body. sameCommend is not sent and is only passed back
     * to dynamicPublishSuccess.
     */
    @Override
    public void dynamicPublish(String authorization, DynamicPublishWriteBean bean, final boolean sameCommend) {
        HttpUtil.doPost("https://api.example/bw/postApi/post/createPost",JsonUtil.getJson(bean),new BaseStringCallback(){

            @Override
            public void onSuccess(final String response) {
                if(mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dynamicPublishSuccess(sameCommend);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if(mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dynamicPublishFail(message);
                    }
                });
            }
        });
    }

    /**
     * On success the view gets no response data, and on failure it gets only the message.
     */
    @Override
    public void replyCommend(String authorization, ReplyCommendWriteBean bean) {
        HttpUtil.doPost("https://api.example/bw/postApi/post/createCommentOrReply",JsonUtil.getJson(bean),new BaseStringCallback(){

            @Override
            public void onSuccess(final String response) {
                if(mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.replyCommendSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if(mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       mView.replyCommendFail(message);
                    }
                });
            }
        });
    }
}
