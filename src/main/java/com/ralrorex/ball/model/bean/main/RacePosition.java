/*
 * Lineup entry shared by football and basketball: x and y coordinates, shirt or player number,
 * per-player incidents, rating, logos, and player and team ids.
 */
package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RacePosition {


    public int captain;
    public int x;
    public int y;
    public String position;
    public String shirtNumber;

    // basket
    public String playerNo;
    public String playerStats;
    // 主客
    public List<RaceIncidents> incidents;
    public String rating;
    public String logo;
    public String nationalLogo;
    public String name;
    public int first;   // 1 主   2 替补  3 教练

    public int playerId;
    public int teamId;
    public int id;
    public String playerLogo;
    public String playerName;


}
