/*
 * Event whose clearAllTask flag defaults to false and is set only by the boolean constructor.
 */
package com.ralrorex.ball.event;

/**
 * 在别处登录
 */
public class LoginInvalidEvent {

    public LoginInvalidEvent(boolean clear) {
        clearAllTask = clear;
    }

    public LoginInvalidEvent() {
    }


    public boolean clearAllTask = false;
}
