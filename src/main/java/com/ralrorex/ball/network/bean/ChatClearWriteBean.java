/*
 * Names the two chat sides by numeric user and target id, plus a sort value. It has setters only,
 * so nothing here reads them back.
 */
package com.ralrorex.ball.network.bean;

/**
 * Request body of /chatApi/gchat/message/empty.
 */
public class ChatClearWriteBean {
    private int userId;
    private int targetId;
    private int sort;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
