package com.ralrorex.ball.model.bean.user;

/**
 * The data of HttpResponseOrderNum. No code reads its fields yet.
 */
public class OrderNumInfo {
}
