package com.ralrorex.ball.model.bean.user;

/**
 * One entry of HttpResponseWearBg. No code reads its fields yet.
 */
public class WearBg {
}
