/*
 * Holds the nickname, thumbnail URL and sex after a profile update, all read-only.
 */
package com.ralrorex.ball.network.bean;

/**
 * The profile after /userApi/user/updateBase.
 */
public class UserInfoModifyBean {
    private String nickName;
    private String thumbIconUrl;
    private int sex;

    public String getNickName() {
        return nickName;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getSex() {
        return sex;
    }
}
