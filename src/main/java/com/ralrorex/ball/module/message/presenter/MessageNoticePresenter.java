/*
 * Loads a page of system notices of a given type and deletes single notices, each as one POST
 * whose results reach the contract view. Every callback goes through postToView, which reads the
 * view's activity once and runs the Runnable on that activity's UI thread. The list request
 * serialises a MessageNoticeWriteBean through JsonUtil. The delete builds its JSON by hand.
 */
package com.ralrorex.ball.module.message.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.contract.MessageNoticeContract;
import com.ralrorex.ball.network.bean.MessageNoticeWriteBean;
import com.ralrorex.ball.network.bean.NoticeMsgBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import android.app.Activity;

/**
 * 系统通知
 */
public class MessageNoticePresenter implements MessageNoticeContract.Presenter {
    /**
     * Responses are dropped when the view has no activity.
     */
    private MessageNoticeContract.View mView;

    public MessageNoticePresenter(MessageNoticeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void noticeMsg(String token, String noticeType, int pageNum, int pageSize) {
        MessageNoticeWriteBean writeBean = new MessageNoticeWriteBean();
        writeBean.setPageNum(pageNum);
        writeBean.setPageSize(pageSize);
        writeBean.setUserId(UserCache.userId);
        // noticeType arrives as text and is parsed with Integer.valueOf before the request, so "2"
        // becomes 2. Null or non-numeric text throws NumberFormatException to the caller, and no
        // request is sent.
        writeBean.setNoticeType(Integer.valueOf(noticeType));

        HttpUtil.doPost("https://api.example/bw/chatApi/notice/systemNoticeList", JsonUtil.getJson(writeBean),
                new BaseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        // A detached activity makes the response be dropped.
                        postToView(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing runs on the UI thread inside the Runnable, and the whole
                                // NoticeMsgBean goes to the view.
                                NoticeMsgBean messageBean = HttpUtil.parseData(response, NoticeMsgBean.class);
                                mView.noticeMsgSuccess(messageBean);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        postToView(new Runnable() {
                            @Override
                            public void run() {
                                mView.noticeMsgFail(errorMsg);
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
        // The body always sends noticeAction 0 along with the cached userId and the notice id.
        jsonObject.addProperty("noticeAction", 0);
        HttpUtil.doPost("https://api.example/bw/chatApi/notice/deleteNotice"
                , jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        postToView(new Runnable() {
                            @Override
                            public void run() {
                                // pos is the row index captured when deleteNotice was called; the
                                // view removes that row on success, while failure shows only a
                                // toast.
                                mView.removeData(pos);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        postToView(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(errorMsg);
                            }
                        });
                    }
                });
    }

    /**
     * Reading getActivity() once into a local means the null check and the post use the same
     * instance. mView itself is not checked, so the presenter must be built with a non-null view.
     */
    private void postToView(Runnable runnable) {
        Activity activity = mView.getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
