/*
 * Holds one received chat message as plain fields with a getter and setter each: sender id,
 * message id, a numeric type, text, creation time, a tips string, and optional image and voice
 * parts; the setters store values as given, with no checks, and the object parts stay null until
 * set.
 */
package com.ralrorex.ball.network.socket;

import com.ralrorex.ball.network.bean.GetChatRecordBean;

/**
 * An incoming chat message (channel 10002, child 2); it goes to the chat listener.
 */
public class SocketChatReceiverBean {
    private String userId;
    private String messageId;
    private int messageType;
    private String messageText;
    /**
     * Kept as a long; copying it into an int would truncate large values.
     */
    private long createTime;
    private String messageTips;
    /**
     * Null unless set; when present it gives the full and thumbnail URLs and the picture's pixel
     * size.
     */
    private ESImageInfoBean imageInfo;
    /**
     * The voice part reuses the chat-history row's nested type, so a received voice message and a
     * stored one carry the same fields, and a change to that type changes both.
     */
    private GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMessageTips() {
        return messageTips;
    }

    public void setMessageTips(String messageTips) {
        this.messageTips = messageTips;
    }

    public ESImageInfoBean getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ESImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    public GetChatRecordBean.DataBean.ListBean.VoiceInfoBean getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    /**
     * The picture of an image message; chat history rows carry it too.
     */
    public static class ESImageInfoBean {
        private String imageURL;
        private String thumbnailURL;
        /**
         * Width and height stay 0 when not set, so code that scales the picture by their ratio
         * must check for 0 before dividing.
         */
        private int width;
        private int height;

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getThumbnailURL() {
            return thumbnailURL;
        }

        public void setThumbnailURL(String thumbnailURL) {
            this.thumbnailURL = thumbnailURL;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
