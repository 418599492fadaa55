/*
 * Per-team standings: total, home and away Integral records keyed by teamId.
 */
package com.ralrorex.ball.model.bean.main;

public class IntegralBean {

    public int teamId;

    public Integral totalIntegral;
    //主
    public Integral homeIntegral;
    //客
    public Integral awayIntegral;
}
