package com.ralrorex.ball.network.bean;

/**
 * Alipay payment result; only StoreContract names it.
 */
public class ZhiFuBaoPayBean {
}
