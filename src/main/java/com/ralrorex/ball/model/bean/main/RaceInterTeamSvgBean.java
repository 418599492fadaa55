/*
 * Home and away TeamSvga statistics placed side by side in one object.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceInterTeamSvgBean {

    public TeamSvga home;
    public TeamSvga away;
}
