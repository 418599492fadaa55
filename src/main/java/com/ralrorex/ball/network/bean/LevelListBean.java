package com.ralrorex.ball.network.bean;

/**
 * Level list reply (LevelContract only).
 */
public class LevelListBean {
}
