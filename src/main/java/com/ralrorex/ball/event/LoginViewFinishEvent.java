package com.ralrorex.ball.event;

/**
 * 结束LoginViewActivity
 */
public class LoginViewFinishEvent {
}
