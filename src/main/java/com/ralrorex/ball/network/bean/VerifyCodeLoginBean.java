package com.ralrorex.ball.network.bean;

/**
 * Session of a password or code login; an empty phone means the account is already registered.
 */
public class VerifyCodeLoginBean {
    private String phone;
    private String token;
    private String userId;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
