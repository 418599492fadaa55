/*
 * Names which user lifts a block on which other user, plus a rating; the ids are Strings and
 * rating stays 0 unless set.
 */
package com.ralrorex.ball.network.bean;

/**
 * Body of /userApi/blacklist/unBlack.
 */
public class UnBlockWriteBean {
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
