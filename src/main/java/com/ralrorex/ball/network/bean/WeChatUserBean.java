package com.ralrorex.ball.network.bean;

/**
 * WeChat user-info reply that AccountSafePresenter hands to its view.
 */
public class WeChatUserBean {
}
