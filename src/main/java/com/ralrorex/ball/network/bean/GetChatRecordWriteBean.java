/*
 * Asks for one page of messages between a user and a target, with a page number, page size and
 * sort value, all ints. It has setters only, and unset fields stay 0.
 */
package com.ralrorex.ball.network.bean;

/**
 * Request body of a chat history page.
 */
public class GetChatRecordWriteBean {
    private int userId;
    private int targetId;
    private int pageNum;
    private int pageSize;
    private int sort;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
