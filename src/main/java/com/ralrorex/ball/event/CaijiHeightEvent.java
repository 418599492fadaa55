/*
 * Event holding a ball type and a count, both set once by its only constructor.
 */
package com.ralrorex.ball.event;

/**
 * 设置竟足适配导航栏
 */
public class CaijiHeightEvent {
    public int ballType;
    public int count;

    public CaijiHeightEvent(int ballType, int count) {
        this.ballType = ballType;
        this.count = count;

    }
}
