/*
 * Marker event with no fields; its explicit constructor takes no arguments.
 */
package com.ralrorex.ball.event;

public class RaceAttentionEvent {
    public RaceAttentionEvent() {
    }
}
