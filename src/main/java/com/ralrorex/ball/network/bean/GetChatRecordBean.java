/*
 * Decodes a chat history page through getData into a page count and a list of messages. Each
 * message carries the sender id, the message id, the type, text or a tip, the time, and payload
 * objects for an image, voice, emoji, invite or activity. The core fields and the image and voice
 * payloads have setters, so a message can also be built or changed locally. The emoji, invite and
 * activity payloads have getters only.
 */
package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.ralrorex.ball.network.socket.SocketChatReceiverBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * One page of chat history (/chatApi/gchat/message/rec, /chatApi/chat/getChatMessage).
 */
public class GetChatRecordBean extends BaseHttpResponse {

    /**
     * This cache is returned as is when signature is 0 or data is empty, so it is null until a
     * signed reply with data has been parsed.
     */
    private DataBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DataBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // A payload starting with { or [ is used as JSON. Otherwise AESEncoder.decrypt, called
        // with the signature, yields the text to parse.
        String json = data.startsWith("{") || data.startsWith("[")
                ? data : AESEncoder.decrypt(signature, data);
        // Each signed call builds new message objects, so values set on an earlier result do not
        // carry over.
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    public static class DataBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One message. messageType 0 is text, 2 an image, 3 a voice clip, 99 a tip.
         */
        public static class ListBean {
            private int userId;
            /**
             * messageId is a String with a setter, so a message built locally can carry its own
             * id.
             */
            private String messageId;
            private int messageType;
            private String messageText;
            private String messageTips;
            private String createTime;
            /**
             * The image payload reuses the socket receiver's image type, so history messages and
             * socket messages share one image shape.
             */
            private SocketChatReceiverBean.ESImageInfoBean imageInfo;
            private VoiceInfoBean voiceInfo;
            private EmojiInfoBean emojiInfo;
            private InviteInfoBean inviteInfo;
            private ActivityInfo activityInfo;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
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

            public String getMessageTips() {
                return messageTips;
            }

            public void setMessageTips(String messageTips) {
                this.messageTips = messageTips;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public SocketChatReceiverBean.ESImageInfoBean getImageInfo() {
                return imageInfo;
            }

            public void setImageInfo(SocketChatReceiverBean.ESImageInfoBean imageInfo) {
                this.imageInfo = imageInfo;
            }

            public VoiceInfoBean getVoiceInfo() {
                return voiceInfo;
            }

            public void setVoiceInfo(VoiceInfoBean voiceInfo) {
                this.voiceInfo = voiceInfo;
            }

            public EmojiInfoBean getEmojiInfo() {
                return emojiInfo;
            }

            public InviteInfoBean getInviteInfo() {
                return inviteInfo;
            }

            public ActivityInfo getActivityInfo() {
                return activityInfo;
            }

            public static class VoiceInfoBean {
                private String voiceURL;
                /**
                 * duration is an int here, while DynamicPublishWriteBean.Resource keeps its
                 * duration as a String.
                 */
                private int duration;

                public String getVoiceURL() {
                    return voiceURL;
                }

                public void setVoiceURL(String voiceURL) {
                    this.voiceURL = voiceURL;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }
            }

            public static class EmojiInfoBean {
                /**
                 * animURL is a public field with no accessor, unlike the private fields around it.
                 */
                public String animURL;
            }

            public static class InviteInfoBean {
                /**
                 * sort has only a getter, while inviteStatus and acceptStatus have only setters.
                 * The status values can be changed but not read back through this class.
                 */
                private int sort;
                private int inviteStatus;
                private int acceptStatus;

                public int getSort() {
                    return sort;
                }

                public void setInviteStatus(int inviteStatus) {
                    this.inviteStatus = inviteStatus;
                }

                public void setAcceptStatus(int acceptStatus) {
                    this.acceptStatus = acceptStatus;
                }
            }
        }
    }
}
