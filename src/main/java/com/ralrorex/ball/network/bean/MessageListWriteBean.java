/*
 * Holds the user and the page values for one conversation-list request; every field is write-only
 * and stays 0 until its setter runs.
 */
package com.ralrorex.ball.network.bean;

/**
 * Body of /chatApi/gchat/notification.
 */
public class MessageListWriteBean {
    private int userId;
    private int pageNum;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
