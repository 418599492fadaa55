/*
 * Names a user and a chat partner by int id. Only targetId has a getter, so it can be read back.
 */
package com.ralrorex.ball.network.bean;

/**
 * Request body of /chatApi/gchat/setting/info.
 */
public class GetChatSetWriteBean {
    private int userId;
    private int targetId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
