package com.ralrorex.ball.network.bean;

/**
 * Request body of a make-up check-in (SignInContract); no caller fills it yet.
 */
public class BackSignWriteBean {
}
