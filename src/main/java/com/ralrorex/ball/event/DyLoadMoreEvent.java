/*
 * Event carrying a single int type, set by its only constructor.
 */
package com.ralrorex.ball.event;

public class DyLoadMoreEvent {
    public int type;
    public DyLoadMoreEvent(int type) {
        this.type = type;
    }
}
