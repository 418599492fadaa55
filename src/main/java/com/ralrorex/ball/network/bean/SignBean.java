package com.ralrorex.ball.network.bean;

/**
 * Daily sign-in result; only SignInContract names it.
 */
public class SignBean {
}
