/*
 * Bundles home and away IntegralBean standings side by side.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceInterGralBean {

    public IntegralBean home;
    public IntegralBean away;
}
