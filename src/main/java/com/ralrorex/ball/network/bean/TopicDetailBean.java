/*
 * Holds a topic's name, URL, description and its join and post counts; all are read-only and
 * filled by parsing.
 */
package com.ralrorex.ball.network.bean;

/**
 * One topic (/postApi/topic/info).
 */
public class TopicDetailBean {
    private String topicName;
    private String url;
    private String description;
    /**
     * joinNum and postNum are 0 when the reply omits them, since int fields default to 0.
     */
    private int joinNum;
    private int postNum;

    public String getTopicName() {
        return topicName;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getPostNum() {
        return postNum;
    }
}
