package com.ralrorex.ball.network.bean;

/**
 * Request body for the continuous check-in award (SignInContract only).
 */
public class ContinuousAwardWriteBean {
}
