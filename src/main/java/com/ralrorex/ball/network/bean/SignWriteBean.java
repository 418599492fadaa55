package com.ralrorex.ball.network.bean;

/**
 * Daily sign-in request; only SignInContract names it.
 */
public class SignWriteBean {
}
