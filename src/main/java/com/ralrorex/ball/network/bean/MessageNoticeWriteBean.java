/*
 * Holds the user, the page values and a notice kind for one notice-list request; every field is
 * write-only and stays 0 until set.
 */
package com.ralrorex.ball.network.bean;

/**
 * Body of the system and interaction notice lists.
 */
public class MessageNoticeWriteBean {
    private int userId;
    private int pageNum;
    private int pageSize;
    /**
     * Picks which notice list is asked for; 0 is sent if the setter never runs.
     */
    private int noticeType;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
