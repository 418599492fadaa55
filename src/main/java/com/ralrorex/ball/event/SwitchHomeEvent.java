/*
 * Event carrying one int tag passed in by the sender.
 */
package com.ralrorex.ball.event;

public class SwitchHomeEvent {

    public int tag;

    public SwitchHomeEvent(int tag) {
        this.tag = tag;
    }
}
