/*
 * Holds the token and user id from a QQ login; both are read-only and null when the reply lacks
 * them.
 */
package com.ralrorex.ball.network.bean;

/**
 * Session of a QQ login.
 */
public class QQLoginBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
