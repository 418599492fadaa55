/*
 * Describes a user with id, nickname, icon URL, sex, vip, membership state and an expiry time. id,
 * nickname, icon and sex have setters. vip, isMember and expirationTime can only be read.
 */
package com.ralrorex.ball.network.bean;

import java.io.Serializable;

/**
 * A user as the user centre returns it; it also travels to UserInfoSetActivity as a Serializable extra.
 */
public class UserBean implements Serializable {
    private int userId;
    private String nickName;
    private String iconUrl;
    private int sex;
    private int vip;
    /**
     * A separate int from vip; the two are read independently.
     */
    private int isMember;
    /**
     * Kept as text; nothing here parses it as a date.
     */
    private String expirationTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getExpirationTime() {
        return expirationTime;
    }
}
