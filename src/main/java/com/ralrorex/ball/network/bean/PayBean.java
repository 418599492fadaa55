package com.ralrorex.ball.network.bean;

/**
 * Store payment result; only StoreContract names it.
 */
public class PayBean {
}
