package com.ralrorex.ball.model.bean.user;

/**
 * One order of HttpResponseServerOrderPageList. No code reads its fields yet.
 */
public class PlayOrderInfo {
}
