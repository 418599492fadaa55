/*
 * Fetches a page of interaction notices and deletes single notices for the interactive-message
 * screen, each as one POST. Results come back through the contract view: each callback posts a
 * Runnable to the view's activity, which parses or acts there and then calls the view.
 * interactiveMsg builds its body from a MessageNoticeWriteBean serialised by JsonUtil.
 * deleteNotice builds a JsonObject by hand.
 */
package com.ralrorex.ball.module.message.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.contract.MessageInteractiveContract;
import com.ralrorex.ball.network.bean.InteractiveMsgBean;
import com.ralrorex.ball.network.bean.MessageNoticeWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

/**
 * 互动消息
 */
public class MessageInteractivePresenter implements MessageInteractiveContract.Presenter {
    /**
     * The callbacks call mView.getActivity() directly, so the view and its activity must still be
     * present when a reply arrives.
     */
    private MessageInteractiveContract.View mView;

    public MessageInteractivePresenter(MessageInteractiveContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void interactiveMsg(String token, String userId, int pageNum, int pageSize) {
        MessageNoticeWriteBean writeBean = new MessageNoticeWriteBean();
        // userId arrives as text and is parsed with Integer.valueOf, so "42" becomes 42, while
        // null or non-numeric text throws NumberFormatException to the caller before any request
        // is sent.
        writeBean.setUserId(Integer.valueOf(userId));
        writeBean.setPageNum(pageNum);
        writeBean.setPageSize(pageSize);
        HttpUtil.doPost("https://api.example/bw/chatApi/notice/getInteractNoticeList", JsonUtil.getJson(writeBean),
                new BaseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                InteractiveMsgBean messageBean =
                                        HttpUtil.parseData(response, InteractiveMsgBean.class);
                                // The whole parsed bean goes to the view; a failure passes only
                                // the error text to interactiveMsgFail.
                                mView.interactiveMsgSuccess(messageBean);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.interactiveMsgFail(errorMsg);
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
        // noticeAction 1 is sent to this shared delete endpoint, while MessageNoticePresenter
        // sends 0 to the same endpoint.
        jsonObject.addProperty("noticeAction", 1);
        HttpUtil.doPost("https://api.example/bw/chatApi/notice/deleteNotice"
                , jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pos is the row index captured at call time; the view removes
                                // that index on success, while failure only shows a toast and
                                // leaves the list unchanged.
                                mView.removeData(pos);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(errorMsg);
                            }
                        });
                    }
                });
    }
}
