/*
 * Lists system notices page by page and deletes single notices for the system-message screen. The
 * first page is requested from onCreate; later pages and deletions are started through the public
 * methods. Each callback checks that the view and its activity exist before posting to the UI
 * thread. There, a list reply is parsed and its data list handed to the view, a successful delete
 * removes a row, and any failure shows a toast.
 */
package com.ralrorex.ball.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.view.IViewSystemMsg;
import com.ralrorex.ball.network.bean.NoticeMsgBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 系统通知消息
 */
public class SystemMsgPresenter extends ProgressPresenter<IViewSystemMsg> {

    public SystemMsgPresenter(AppCompatActivity context, IViewSystemMsg iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Page 1 is fetched as soon as the base onCreate has run, so the list fills without a
        // separate call.
        getSystems(1);
    }

    @Override
    public void onStart() {

    }

    /**
     * pageNum is sent as given with a fixed pageSize of 20; the caller tracks which page comes
     * next.
     */
    public void getSystems(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 20);
        HttpUtil.doPost("https://api.example/bw/userApi/user/info/sys"
                , jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        if (getView() != null && getView().getActivity_() != null)
                            getView().getActivity_().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    NoticeMsgBean bean = HttpUtil.parseData(response, NoticeMsgBean.class);
                                    // Only bean.getData() reaches the view, and parsing runs on
                                    // the UI thread inside the Runnable.
                                    getView().setMsgData(bean.getData());
                                }
                            });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        if (getView() != null && getView().getActivity_() != null)
                            getView().getActivity_().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Failures only show a toast; setMsgData is not called, so the
                                    // current list stays on screen.
                                    ToastUtil.show(errorMsg);
                                }
                            });
                    }
                });
    }

    /**
     * 删除
     */
    public void deleteNotice(final int noticeId, final int pos) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("noticeId", noticeId);
        // noticeAction is always 1 for this delete, sent with the cached userId and the notice id.
        jsonObject.addProperty("noticeAction", 1);
        HttpUtil.doPost("https://api.example/bw/userApi/notice/delete/sys"
                , jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        if (getView() != null && getView().getActivity_() != null)
                            getView().getActivity_().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // pos is the row index captured at call time, so the list
                                    // should not shift before the reply arrives; a failure leaves
                                    // the row in place and only shows a toast.
                                    getView().removeData(pos);
                                }
                            });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        if (getView() != null && getView().getActivity_() != null)
                            getView().getActivity_().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(errorMsg);
                                }
                            });
                    }
                });
    }
}
