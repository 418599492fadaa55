package com.ralrorex.ball.model.bean.award;

/**
 * The data of HttpResponseAwardLevel. No code reads its fields yet.
 */
public class AwardLevel {
}
