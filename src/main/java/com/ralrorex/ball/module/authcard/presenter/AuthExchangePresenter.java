/*
 * Runs an upload-then-submit flow for identity card images. uploadFile compresses a chosen image,
 * uploads it with its width and height, and passes the parsed response data to the view's
 * uploadFileSuccess. auth then posts the front and back image URLs for the user held in UserCache.
 * Each network callback checks that the view and its activity still exist and then does its work
 * on that activity's UI thread. On an upload failure and on both auth outcomes, the view's
 * progress indicator is hidden here; on upload success that is left to uploadFileSuccess.
 */
package com.ralrorex.ball.module.authcard.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.module.authcard.view.IViewAuthExchange;
import com.ralrorex.ball.network.bean.user.UploadFileResponse;
import com.ralrorex.ball.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AuthExchangePresenter extends ProgressPresenter<IViewAuthExchange> {


    public AuthExchangePresenter(AppCompatActivity context, IViewAuthExchange iView) {
        super(context, iView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {


    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }


    /**
     * Compresses the image at path first and measures width and height from the compressed output,
     * not the source. The server therefore gets the dimensions of the file actually sent. The
     * folder value is fixed at "post".
     */
    public void uploadFile(String path){

        String outPath = IOUtil.compressImage(path);
       final MarxWH mw = IOUtil.getImageOutMarx_W_H(outPath);
        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("w",mw.width+"");
        paramsJson.addProperty("h",mw.height+"");
        paramsJson.addProperty("folder","post");
        // The JSON parameters and the compressed file path go out together. The callback may
        // arrive off the main thread, which is why both branches post a Runnable to runOnUiThread.
        HttpUtil.doUploadFile("https://api.example/bw/manageApi/files/uploadFile", paramsJson.toString(), outPath, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                if (getView()!=null&&getView().getActivity_()!=null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response is parsed inside the UI-thread Runnable. The data field
                            // of the parsed bean is what the view receives.
                            UploadFileResponse bean = (UploadFileResponse) JsonUtil.getBean(data, UploadFileResponse.class);
                            // The sevenle directory under the app's available file path is deleted
                            // on success and on failure alike, so this cleanup runs however the
                            // upload ends.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())+"/sevenle");
                            getView().uploadFileSuccess(bean.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView()!=null&&getView().getActivity_()!=null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())+"/sevenle");
                            getView().hideProgress();
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }


    /**
     * Takes the two URLs from earlier upload results and sends them with the user id read from
     * UserCache when the call is made.
     */
    public void auth(String faceUrl,String backUrl){
        JsonObject json=new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("faceUrl",faceUrl);
        json.addProperty("backUrl",backUrl);
        HttpUtil.doPost("https://api.example/bw/userApi/aliCertify/Information/supplement",json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView()!=null&&getView().getActivity_()!=null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(getContext().getString(R.string.success));
                            // Success hides progress, shows the success string resource and closes
                            // the current activity.
                            getView().getActivity_().finish();

                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView()!=null&&getView().getActivity_()!=null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            getView().hideProgress();
                            ToastUtil.show(msg);
                            // Failure hides progress and shows the server message. It also calls
                            // setAuthIndex on the view, which the success path does not do.
                            getView().setAuthIndex();

                        }
                    });
                }

            }
        });
    }
}
