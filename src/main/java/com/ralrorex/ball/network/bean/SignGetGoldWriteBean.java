package com.ralrorex.ball.network.bean;

/**
 * Sign-in gold request; only SignInContract names it.
 */
public class SignGetGoldWriteBean {
}
