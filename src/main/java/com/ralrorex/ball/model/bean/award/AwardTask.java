package com.ralrorex.ball.model.bean.award;

/**
 * The data of HttpResponseAwardTask. No code reads its fields yet.
 */
public class AwardTask {
}
