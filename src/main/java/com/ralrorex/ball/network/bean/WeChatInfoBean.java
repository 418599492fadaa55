package com.ralrorex.ball.network.bean;

/**
 * WeChat access-token reply that AccountSafePresenter hands to its view.
 */
public class WeChatInfoBean {
}
