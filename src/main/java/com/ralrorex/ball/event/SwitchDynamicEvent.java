/*
 * Event carrying one int tag chosen by the sender at construction.
 */
package com.ralrorex.ball.event;

public class SwitchDynamicEvent {
    public int tag;

    public SwitchDynamicEvent(int tag) {
        this.tag = tag;
    }
}
