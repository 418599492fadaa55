/*
 * Match lineup: venue, both formations and coach names, a confirmed flag, and home and away
 * RacePosition lists.
 */
package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RacePositionBean {

    public String venueName;
    public String homeFormation;
    public String awayFormation;
    public int confirmed; // 阵容是否确认 0 pending, 1 confirmed
    public String homeCoachName;
    public String awayCoachName;
    public List<RacePosition> home;
    public List<RacePosition> away;

}
