package com.ralrorex.ball.network.bean;

/**
 * Real-name request; only RealNameAuthenticationContract names it.
 */
public class RealNameAuthenticationWriteBean {
}
