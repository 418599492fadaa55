package com.ralrorex.ball.network.bean;

/**
 * Request body of /postApi/post/giveOrCancelPraise. type 0 likes a post, 1 a comment, 2 a reply;
 * giveOrCancel 1 gives the like and 0 takes it back.
 */
public class LikeWriteBean {
    private String userId;
    private int toUserId;
    private String postId;
    private int commentId;
    private int replyId;
    private int type;
    private int giveOrCancel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGiveOrCancel() {
        return giveOrCancel;
    }

    public void setGiveOrCancel(int giveOrCancel) {
        this.giveOrCancel = giveOrCancel;
    }
}
