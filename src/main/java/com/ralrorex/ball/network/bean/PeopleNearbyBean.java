package com.ralrorex.ball.network.bean;

/**
 * People nearby; only the element type is named.
 */
public class PeopleNearbyBean {
    public static class DataBean {
    }
}
