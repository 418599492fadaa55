package com.ralrorex.ball.network.bean;

/**
 * Decoration list reply (DecorateContract only).
 */
public class DecorateBean {
}
