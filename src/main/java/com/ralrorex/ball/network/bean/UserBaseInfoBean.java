/*
 * Holds a user's basic profile: id, nickname, thumbnail and frame, sex, role, vip, signature,
 * pubName and three text statistics. Only nickName, thumbIconUrl, sex and vip have setters, so
 * those four can be changed in place on a held instance. Every other field changes only when a new
 * parse happens.
 */
package com.ralrorex.ball.network.bean;

/**
 * The basic profile of a user (/userApi/user/getBase, /userApi/user/getDetail); UserCache.userInfo holds the logged-in one.
 */
public class UserBaseInfoBean {
    private int userId;
    private String nickName;
    private String thumbIconUrl;
    private String iconFrame;
    private int sex;
    private int role;
    private int vip;
    /**
     * A String field, unrelated to the int signature that the response classes use in getData.
     */
    private String signature;
    private String pubName;
    /**
     * hitRate, continueRed and guessHit arrive as Strings, so any arithmetic on them needs the
     * caller to parse them first.
     */
    private String hitRate;
    private String continueRed;
    private String guessHit;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRole() {
        return role;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getSignature() {
        return signature;
    }

    public String getPubName() {
        return pubName;
    }

    public String getHitRate() {
        return hitRate;
    }

    public String getContinueRed() {
        return continueRed;
    }

    public String getGuessHit() {
        return guessHit;
    }
}
