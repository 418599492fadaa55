package com.ralrorex.ball.network.bean;

/**
 * Request body of the capsule-egg draw (CapsuleEggContract only).
 */
public class CapsuleEggAttendWriteBean {
}
