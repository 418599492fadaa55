package com.ralrorex.ball.model.bean.user;

/**
 * The data of HttpResponseServerOrder. No code reads its fields yet.
 */
public class ServerOrder {
}
