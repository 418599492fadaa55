package com.ralrorex.ball.network.bean;

/**
 * Alipay payment request; only StoreContract names it.
 */
public class ZhiFuBaoPayWriteBean {
}
