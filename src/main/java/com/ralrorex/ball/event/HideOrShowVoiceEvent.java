/*
 * Event carrying one int status chosen by the sender at construction.
 */
package com.ralrorex.ball.event;

/**
 * 展示或者隐藏语音播放按钮
 */
public class HideOrShowVoiceEvent {
    public int status ;
    public HideOrShowVoiceEvent(int status) {
        this.status = status;
    }
}
