package com.ralrorex.ball.model.bean.user;

/**
 * The data of HttpResponseVipInfo. No code reads its fields yet.
 */
public class VipInfo {
}
