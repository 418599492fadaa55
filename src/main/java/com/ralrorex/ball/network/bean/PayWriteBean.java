package com.ralrorex.ball.network.bean;

/**
 * Store payment request; only StoreContract names it.
 */
public class PayWriteBean {
}
