/*
 * Event carrying a userId, which stays 0 when the no-argument constructor is used.
 */
package com.ralrorex.ball.event;

/**
 * 更新消息item状态
 */
public class MessageUpdateItemEvent {

    public MessageUpdateItemEvent(int userId) {
        this.userId = userId;
    }

    public MessageUpdateItemEvent() {
    }

    public int userId;

}
