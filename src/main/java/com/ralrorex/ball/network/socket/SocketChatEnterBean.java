/*
 * Holds the reply to entering a chat: a result code, the other party's id, three int flags and a
 * list of user profiles; each setter stores its value as given, so ints stay 0 and objects null
 * until set.
 */
package com.ralrorex.ball.network.socket;

import java.util.List;

/**
 * Result of entering a one-to-one chat (channel 10002, child 0), with both users' profiles.
 */
public class SocketChatEnterBean {
    private int result;
    private String targetId;
    private int isMute;
    private int isFollow;
    private int isExpert;
    /**
     * getUserInfo returns this same list, not a copy, so a caller that edits it changes the bean;
     * it is null until setUserInfo runs.
     */
    private List<ESUserInfoBean> userInfo;

    public void setResult(int result) {
        this.result = result;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsExpert(int isExpert) {
        this.isExpert = isExpert;
    }

    public List<ESUserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<ESUserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One user's profile entry; its id is a String here, while SocketHeadBean carries the user id
     * as a long.
     */
    public static class ESUserInfoBean {
        private String userId;
        private String nickName;
        private String thumbIconURL;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getThumbIconURL() {
            return thumbIconURL;
        }

        public void setThumbIconURL(String thumbIconURL) {
            this.thumbIconURL = thumbIconURL;
        }
    }
}
