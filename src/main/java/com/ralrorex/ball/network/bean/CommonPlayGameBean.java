package com.ralrorex.ball.network.bean;

/**
 * Common games of HttpResponseCommGame, which nothing uses.
 */
public class CommonPlayGameBean {

    public static class DataBean {
    }
}
