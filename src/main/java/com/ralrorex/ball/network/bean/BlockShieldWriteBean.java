package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/blacklist/pullBlack. rating 0 blocks the user, 1 hides their posts.
 */
public class BlockShieldWriteBean {
    private String userId;
    private String toUserId;
    private int rating;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
