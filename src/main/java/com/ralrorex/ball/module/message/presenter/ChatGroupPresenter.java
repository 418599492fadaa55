/*
 * Loads paged chat messages for a target and manages a headline text through three POST endpoints,
 * reporting results to the MVP view or as toasts. getChatRecord forwards to a private method. That
 * method fills a GetChatRecordWriteBean with ids parsed from strings, the page values and the sort
 * value set at construction. sendNotice posts headline text for the cached user, and getHeadLine
 * fetches the current headline for the view. Every callback returns early when the view or its
 * activity is gone and does its work on the UI thread.
 */
package com.ralrorex.ball.module.message.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.message.response.HttpReponseHeadLine;
import com.ralrorex.ball.module.message.contract.ChatGroupContract;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.bean.GetChatRecordWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class ChatGroupPresenter implements ChatGroupContract.Presenter {

    private ChatGroupContract.View mView;

    /**
     * Sort value sent with every record request; it starts at 2, but the constructor always
     * overwrites it, and because it is public it can also be changed between calls.
     */
    public int sort=2;

    public ChatGroupPresenter(ChatGroupContract.View mView,int sort) {
        this.mView = mView;
        this.sort=sort;
    }

    @Override
    public void getChatRecord(String tag, String userId, String chatId,int pageNo, int pageSize) {
        getGuildMessageList(userId, chatId,pageNo, pageSize);
    }

    /**
     * 获取消息
     */
    private void getGuildMessageList(String userId, String chatId,int pageNo, int pageSize) {
        GetChatRecordWriteBean getChatRecordWriteBean = new GetChatRecordWriteBean();
        // Both ids are parsed to integers before anything is sent, so a non-numeric userId or
        // chatId throws NumberFormatException to the caller and no request is made.
        getChatRecordWriteBean.setUserId(Integer.valueOf(userId));
        // Paging values are passed through unchanged; this class does no range checks on them.
        getChatRecordWriteBean.setPageNum(pageNo);
        getChatRecordWriteBean.setPageSize(pageSize);
        getChatRecordWriteBean.setSort(sort);
        getChatRecordWriteBean.setTargetId(Integer.parseInt(chatId));
        HttpUtil.doPost("https://api.example/bw/chatApi/chat/getChatMessage", JsonUtil.getJson(getChatRecordWriteBean), new BaseStringCallback() {

            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The whole parsed response object goes to the view, not only its data
                        // part.
                        GetChatRecordBean getChatRecordBean = JsonUtil.getBean(result, GetChatRecordBean.class);
                        mView.getChatRecordSuccess(getChatRecordBean);
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the message text is passed on; the numeric code is ignored.
                        mView.getChatRecordFail(msg);
                    }
                });
            }
        });
    }


    public void sendNotice(String grabTxt) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        // The headline text is sent as given together with the cached user id, e.g.
        // {"userId":42,"headline":"..."}.
        jo.addProperty("headline", grabTxt);
        HttpUtil.doPost("https://api.example/bw/chatApi/hotSquare/headline/grab", jo.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success shows a fixed confirmation toast; the response body is not read
                        // and the view is not refreshed.
                        ToastUtil.show("操作成功");
                    }
                });
            }

            @Override
            public void onFailure(int code, final String errInfo) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors appear only as a toast; the view gets no failure callback.
                        ToastUtil.show(errInfo);
                    }
                });
            }
        });
    }

    public void getHeadLine() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/chatApi/hotSquare/headline/info", jo.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The headline data bean is passed to refreshHeadLine as returned.
                        HttpReponseHeadLine httpReponseHeadLine = JsonUtil.getBean(result, HttpReponseHeadLine.class);
                        mView.refreshHeadLine(httpReponseHeadLine.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String errInfo) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As with sendNotice, a failure is shown only as a toast and the view
                        // keeps its current headline.
                        ToastUtil.show(errInfo);
                    }
                });
            }
        });
    }

}
