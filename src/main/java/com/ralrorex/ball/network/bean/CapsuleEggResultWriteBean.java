package com.ralrorex.ball.network.bean;

/**
 * Request body of a capsule-egg draw result (CapsuleEggContract only).
 */
public class CapsuleEggResultWriteBean {
}
