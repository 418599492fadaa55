/*
 * Holds the two int ids an unfriend request sends; both setters store their value without checks.
 */
package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/friend/unFriend.
 */
public class DeleteFriendWriteBean {
    private int userId;
    private int friendId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }
}
