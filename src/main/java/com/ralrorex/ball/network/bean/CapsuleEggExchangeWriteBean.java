package com.ralrorex.ball.network.bean;

/**
 * Request body of a capsule-egg exchange (CapsuleEggContract only).
 */
public class CapsuleEggExchangeWriteBean {
}
