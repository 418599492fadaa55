/*
 * Event carrying one int tag chosen by the sender at construction.
 */
package com.ralrorex.ball.event;

/**
 * 切换派派页面
 */
public class SwitchPartyEvent {
    public int tag;

    public SwitchPartyEvent(int tag) {
        this.tag = tag;
    }
}
