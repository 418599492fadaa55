/*
 * Loads a page of conversations and changes per-conversation settings such as pinning, mute and
 * deletion, each through one POST. messageList sends a MessageListWriteBean serialised by
 * JsonUtil, and updateChatSet sends a hand-built JsonObject. Both deliver network results through
 * the contract view after checking that the view and its activity exist. When a setting change
 * succeeds, the view either removes the conversation or refreshes its row, depending on the delete
 * flag.
 */
package com.ralrorex.ball.module.message.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.contract.MessageContract;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.network.bean.MessageListWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

/**
 * Handles the conversation list and per-conversation settings. Success and failure are posted to
 * the UI thread.
 */
public class MessagePresenter implements MessageContract.Presenter {
    /**
     * Set once in the constructor and read again by each callback; a null view or activity makes
     * that callback drop the result.
     */
    private MessageContract.View mView;

    public MessagePresenter(MessageContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void messageList(String userId, int pageNum, int pageSize) {
        try {
            MessageListWriteBean writeBean = new MessageListWriteBean();
            // The user id is read from SharedPreferences under "user_id". A non-numeric value
            // throws here, is caught below, and is reported through messageListFail.
            writeBean.setUserId(Integer.valueOf(SharedPreferenceUtil.getString("user_id")));
            writeBean.setPageNum(pageNum);
            writeBean.setPageSize(pageSize);
            // The request goes out only after the bean is fully built, so a failure to parse the
            // stored id means no network call at all.
            HttpUtil.doPost("https://api.example/bw/chatApi/gchat/notification", JsonUtil.getJson(writeBean),
                    new BaseStringCallback() {
                        @Override
                        public void onSuccess(final String response) {
                            if (mView != null && mView.getActivity() != null) {
                                mView.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsing happens on the UI thread inside the Runnable,
                                        // and the full MessageListBean reaches the view.
                                        MessageListBean messageBean =
                                                HttpUtil.parseData(response, MessageListBean.class);
                                        mView.messageListSuccess(messageBean);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (mView != null && mView.getActivity() != null) {
                                mView.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.messageListFail(msg);
                                    }
                                });
                            }

                        }
                    });
        } catch (Exception e) {
            // This catch path calls messageListFail directly on the calling thread rather than
            // through runOnUiThread, and passes the exception message, which can be null.
            e.printStackTrace();
            if (mView != null) {
                mView.messageListFail(e.getMessage());
            }
        }
    }

    /**
     * 修改动作
     *
     * @param chatType      聊天类型
     * @param targetId      消息对象ID
     * @param topStatus     消息对象置顶状态
     * @param flagDelete    消息对象删除状态，为 1 时移除该会话
     * @param notDisturb    消息对象免打扰状态
     * @param friendDelete  好友删除标识
     * @param removeBlocked 移除黑名单标识
     * @param position      位置
     */
    @Override
    public void updateChatSet(final int chatType, final int targetId, final int topStatus,
                              final int flagDelete, final int notDisturb, final int friendDelete,
                              final int removeBlocked, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("targetId", targetId);
        jsonObject.addProperty("topStatus", topStatus);
        // flagDelete is sent under the key delStatus, next to the cached userId, targetId,
        // topStatus and notDisturb.
        jsonObject.addProperty("delStatus", flagDelete);
        jsonObject.addProperty("notDisturb", notDisturb);
        HttpUtil.doPost("https://api.example/bw/chatApi/gchat/setting/upd", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // flagDelete decides the UI result: 1 removes the row at position,
                            // while any other value, for example 0, keeps the row and asks the
                            // view to refresh it.
                            if (flagDelete == 1) {
                                mView.removeChat(position);
                            } else {
                                mView.updateChatSetSuccess(position);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures pass only the message to the view; the row at position is
                            // left as it was.
                            mView.updateChatSetFail(msg);
                        }
                    });
                }
            }
        });
    }
}
