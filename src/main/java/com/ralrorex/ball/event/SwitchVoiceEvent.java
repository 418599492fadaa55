/*
 * Event carrying one int tag set by its only constructor.
 */
package com.ralrorex.ball.event;

/**
 * 切换直播间音频直播
 */
public class SwitchVoiceEvent {
    public int tag ;

    public SwitchVoiceEvent(int tag) {
        this.tag = tag;
    }
}
