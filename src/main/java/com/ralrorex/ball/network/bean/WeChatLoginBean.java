/*
 * Holds the token and user id from a WeChat login; both are read-only and null when the reply
 * lacks them.
 */
package com.ralrorex.ball.network.bean;

/**
 * Session of a WeChat login.
 */
public class WeChatLoginBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
