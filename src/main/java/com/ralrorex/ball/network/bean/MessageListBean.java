/*
 * Wraps the conversation-list reply. getData turns the response's data string into a DataBean
 * holding an unread total and a page of ChatListBean rows, each of which may carry a nested
 * UserInfoBean. When the reply has no signature or no data, getData returns whatever it parsed
 * before, which is null if nothing was ever parsed. Otherwise it builds a new DataBean, so a
 * reference taken from an earlier call keeps the old values.
 */
package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpPageResponse;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Conversation list (/chatApi/gchat/notification).
 */
public class MessageListBean extends BaseHttpResponse {
    /**
     * Last result of getData. It stays null until a call sees a nonzero signature and non-empty
     * data, and each later such call replaces it with a new object.
     */
    private DataBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DataBean getData() {
        // Without a signature or with empty data nothing is parsed, so the earlier result, or
        // null, comes back unchanged.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Text that begins with { or [ is used as JSON as it is, for example "{\"unRead\":2}". Any
        // other text goes to AESEncoder.decrypt with the signature before parsing.
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        // The new object replaces the field instead of updating the old one.
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    /**
     * Page payload; its paging fields come from BaseHttpPageResponse.
     */
    public static class DataBean extends BaseHttpPageResponse {
        /**
         * Top-level unread count, kept apart from the unreadNum of each row.
         */
        private int unRead;
        private List<ChatListBean> chatList;

        public int getUnRead() {
            return unRead;
        }

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        /**
         * One conversation; it travels to ChatActivity as a Serializable extra.
         */
        public static class ChatListBean implements Serializable {
            /**
             * targetId, alias, thumbIconURL, sex and unreadNum have setters, so a row can be
             * edited in place. message, lastTime, flagTop and notDisturb can only be read.
             */
            private int targetId;
            private String alias;
            private String thumbIconURL;
            private int sex;
            private String message;
            private String lastTime;
            private int unreadNum;
            private int flagTop;
            private int notDisturb;
            /**
             * Nested user details; null when the reply omits them.
             */
            private UserInfoBean userInfo;

            public int getTargetId() {
                return targetId;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getThumbIconURL() {
                return thumbIconURL;
            }

            public void setThumbIconURL(String thumbIconURL) {
                this.thumbIconURL = thumbIconURL;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getMessage() {
                return message;
            }

            public String getLastTime() {
                return lastTime;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }

            public int getFlagTop() {
                return flagTop;
            }

            public int getNotDisturb() {
                return notDisturb;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            /**
             * Must stay Serializable because ChatListBean holds it; without that, serializing a
             * row would throw NotSerializableException.
             */
            public static class UserInfoBean implements Serializable {
                public String nickName;
                public String thumbIconUrl;
            }
        }
    }
}
