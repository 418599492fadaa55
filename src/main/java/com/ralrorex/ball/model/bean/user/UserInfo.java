package com.ralrorex.ball.model.bean.user;

/**
 * One entry of HttpResponseProfile. No code reads its fields yet.
 */
public class UserInfo {
}
