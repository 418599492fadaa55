package com.ralrorex.ball.network.bean;

/**
 * Capsule-egg list or exchange list (CapsuleEggContract only).
 */
public class CapsuleEggListBean {

    public static class DataBean {
    }
}
