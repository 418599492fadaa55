/*
 * Carries who changes a remark, for which friend, and the new remark text; both ids stay 0 and the
 * remark stays null until set.
 */
package com.ralrorex.ball.network.bean;

/**
 * Body of /userApi/friend/updateFriend (the remark of a friend).
 */
public class ModifyNicknameWriteBean {
    private int userId;
    private int friendId;
    private String remark;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
