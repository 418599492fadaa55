package com.ralrorex.ball.network.bean;

/**
 * Paged draw or exchange history (CapsuleEggRecordContract only).
 */
public class CapsuleEggRecordBean {
}
