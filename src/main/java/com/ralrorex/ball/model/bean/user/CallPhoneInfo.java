package com.ralrorex.ball.model.bean.user;

/**
 * The data of HttpResponsePhone. No code reads its fields yet.
 */
public class CallPhoneInfo {
}
