/*
 * Event carrying a single int tag set by its only constructor.
 */
package com.ralrorex.ball.event;

public class SwitchFriendEvent {

    public int tag;

    public SwitchFriendEvent(int tag) {
        this.tag = tag;
    }
}
