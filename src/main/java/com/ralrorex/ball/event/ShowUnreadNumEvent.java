/*
 * Event carrying one unread count num, set at construction.
 */
package com.ralrorex.ball.event;

/**
 * 展示未读消息条数
 */
public class ShowUnreadNumEvent {
    public int num ;
    public ShowUnreadNumEvent(int num) {
        this.num = num;
    }
}
