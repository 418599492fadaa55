package com.ralrorex.ball.model.bean.award;

/**
 * One entry of HttpResponseReward. No code reads its fields yet.
 */
public class RewardBean {
}
