/*
 * Holds one feed page query: who asks, whose posts, which topic, a moments value and the paging.
 * It has setters only, and each field keeps its default (null or 0) until it is set, so an unset
 * pageSize stays 0.
 */
package com.ralrorex.ball.network.bean;

/**
 * Request body of /postApi/post/getMoments.
 */
public class DynamicWriteBean {
    private String userId;
    private String toUserId;
    private String topicId;
    private int moments;
    private int pageNum;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setMoments(int moments) {
        this.moments = moments;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
