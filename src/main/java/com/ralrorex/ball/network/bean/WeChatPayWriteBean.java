package com.ralrorex.ball.network.bean;

/**
 * WeChat payment request; only StoreContract and IViewCrash name it.
 */
public class WeChatPayWriteBean {
}
