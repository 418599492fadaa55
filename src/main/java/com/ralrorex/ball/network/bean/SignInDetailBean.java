package com.ralrorex.ball.network.bean;

/**
 * Sign-in detail; only SignInContract names it.
 */
public class SignInDetailBean {
}
