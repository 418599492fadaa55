package com.ralrorex.ball.model.bean.user;

/**
 * One entry of HttpResponseServerPageList. No code reads its fields yet.
 */
public class AuthPlayInfo {
}
