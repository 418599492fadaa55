package com.ralrorex.ball.event;

/**
 * 游戏结束动画
 */
public class EndAnimationEvent {
}
