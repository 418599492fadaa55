package com.ralrorex.ball.event;

/**
 * 群聊结束，跳入新聊天界面
 */
public class FinishChatEvent {
}
