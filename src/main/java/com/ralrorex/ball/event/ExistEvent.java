package com.ralrorex.ball.event;

/**
 * 退出登录额外的清理
 */
public class ExistEvent {
}
