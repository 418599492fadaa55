package com.ralrorex.ball.network.bean;

/**
 * Capsule-egg draw result (CapsuleEggContract only).
 */
public class CapsuleEggResultBean {
}
