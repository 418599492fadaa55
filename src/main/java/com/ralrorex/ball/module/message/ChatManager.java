package com.ralrorex.ball.module.message;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.message.MessageResult;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.socket.SocketChatEnterBean;
import com.ralrorex.ball.network.socket.SocketChatReceiverBean;
import com.ralrorex.ball.socketmanager.WebSocketRoomAndChatClient;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.DateUtil;
import com.module.tools.util.ToastUtil;

import java.util.Date;

/**
 * Joins the open one-to-one chat screen to the socket (channel 10002): the enter result, the
 * peer's incoming messages and the send receipts reach the screen through ChatMessageCallBack.
 */
public class ChatManager {

    private static ChatManager mInstance;

    /**
     * The peer of the chat that is open; empty when no chat is open.
     */
    public String mTargetUserId;
    public int mChatType;
    public boolean isInChat;
    private ChatMessageCallBack mCallBack;

    public interface ChatMessageCallBack {
        void chatEnter(SocketChatEnterBean bean);

        void finishChat();

        void reloadMessage();

        void addNewMessage(GetChatRecordBean.DataBean.ListBean item);
    }

    public static synchronized ChatManager getInstance() {
        if (mInstance == null) {
            mInstance = new ChatManager();
        }
        return mInstance;
    }

    public void setChatMessageCallBack(ChatMessageCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Hands the socket's chat frames to the screen. Messages from anyone but the open chat's peer
     * are left to the channel 10001 reminders.
     */
    public void setOnChatListener() {
        WebSocketRoomAndChatClient ws = WsManagerRoomAndChat.getInstance().ws;
        if (ws == null) {
            return;
        }
        ws.setOnChatListener(new WebSocketRoomAndChatClient.onChatListener() {
            @Override
            public void chatEnter(SocketChatEnterBean bean) {
                if (mCallBack != null) {
                    mCallBack.chatEnter(bean);
                }
            }

            @Override
            public void chatMessageReceiver(SocketChatReceiverBean bean) {
                if (mCallBack != null && !TextUtils.isEmpty(mTargetUserId) && mTargetUserId.equals(bean.getUserId())) {
                    mCallBack.addNewMessage(toRecord(bean));
                }
            }

            @Override
            public void chatSendResult(MessageResult result) {
                // A refused message was already shown locally: the history is reloaded so the
                // screen shows what the server kept.
                if (result.result != 0) {
                    ToastUtil.show(result.error);
                    if (mCallBack != null) {
                        mCallBack.reloadMessage();
                    }
                }
            }
        });
    }

    /**
     * Leaves the open chat (channel 10002, child 3) and forgets its peer.
     */
    public void leavelChat() {
        if (!TextUtils.isEmpty(mTargetUserId)) {
            ChatRoomManager.leavelChat(mChatType, mTargetUserId);
        }
        mTargetUserId = null;
        isInChat = false;
    }

    private static GetChatRecordBean.DataBean.ListBean toRecord(SocketChatReceiverBean bean) {
        GetChatRecordBean.DataBean.ListBean item = new GetChatRecordBean.DataBean.ListBean();
        item.setUserId(Integer.parseInt(bean.getUserId()));
        item.setMessageId(bean.getMessageId());
        item.setMessageType(bean.getMessageType());
        item.setMessageText(bean.getMessageText());
        item.setMessageTips(bean.getMessageTips());
        item.setImageInfo(bean.getImageInfo());
        item.setVoiceInfo(bean.getVoiceInfo());
        item.setCreateTime(DateUtil.getStringByFormat(new Date(bean.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        return item;
    }
}
