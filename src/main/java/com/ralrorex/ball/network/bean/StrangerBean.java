/*
 * Holds another user's names, icons, sex and two relation flags toward the viewer; every field is
 * read-only.
 */
package com.ralrorex.ball.network.bean;

/**
 * Another user's profile as the viewer sees it (/userApi/user/getStrangerDetail).
 */
public class StrangerBean {
    private String nickName;
    /**
     * A separate field from nickName; the reply can fill either one.
     */
    private String remark;
    private String iconUrl;
    private String thumbIconUrl;
    private int sex;
    /**
     * isFriend and isPullBlack are ints rather than booleans, so callers compare them with
     * numbers.
     */
    private int isFriend;
    private int isPullBlack;

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getIsPullBlack() {
        return isPullBlack;
    }
}
