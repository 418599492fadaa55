/*
 * Carries a new comment or reply: the post id, the comment id, the author, the recipient and the
 * text. Every id is a String here, while LikeWriteBean uses ints for its ids, and all fields stay
 * null until set.
 */
package com.ralrorex.ball.network.bean;

/**
 * Body of /postApi/post/createCommentOrReply.
 */
public class ReplyCommendWriteBean {
    private String postId;
    private String commentId;
    private String userId;
    private String toUserId;
    private String content;

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
