package com.ralrorex.ball.network.bean;

/**
 * Reply of a make-up check-in (SignInContract); nothing reads its fields yet.
 */
public class BackSignBean {
}
