package com.ralrorex.ball.network.bean;

/**
 * Reply of /userApi/account/regist: the new user's login. LoginActivity logs in again without
 * reading it; RegisterInfoActivity (phone registration) logs in with it.
 */
public class RegisterInfoBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
