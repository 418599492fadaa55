package com.ralrorex.ball.event;

/**
 * 支付成功通知
 */
public class PaySuccessEvent {
}
