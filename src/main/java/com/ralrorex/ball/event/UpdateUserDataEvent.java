package com.ralrorex.ball.event;

/**
 * 更新用户信息
 */
public class UpdateUserDataEvent {
}
