package com.ralrorex.ball.model.bean.user;

/**
 * The data of HttpResponseWarRecorderTotal. No code reads its fields yet.
 */
public class WarRecorderTotalInfo {
}
