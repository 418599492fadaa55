package com.ralrorex.ball.network.bean;

/**
 * WeChat payment result; only StoreContract names it.
 */
public class WeChatPayBean {
}
