/*
 * Event wrapping one untyped Object payload that receivers must cast.
 */
package com.ralrorex.ball.event;

public class WsWarn {

    public WsWarn(Object obj) {
        this.obj = obj;
    }

    public Object obj;
}
