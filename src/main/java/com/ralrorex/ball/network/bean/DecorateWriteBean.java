package com.ralrorex.ball.network.bean;

/**
 * Request body of the decoration list (DecorateContract only).
 */
public class DecorateWriteBean {
}
