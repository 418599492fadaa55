package com.ralrorex.ball.network.bean;

/**
 * Level award reply (LevelContract only).
 */
public class LevelAwardBean {
}
