package com.ralrorex.ball.network.bean;

/**
 * Capsule-egg count reply (CapsuleEggContract only).
 */
public class CapsuleEggNumberBean {
}
