package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/friend/addFollow.
 */
public class AddFriendWriteBean {
    private String userId;
    /**
     * Sent as toUserId, the name the server and the other addFollow callers use.
     */
    private String toUserId;
    private int handle;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFriendId(String friendId) {
        this.toUserId = friendId;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }
}
