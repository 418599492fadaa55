/*
 * Team statistics: matches and points, shooting accuracies held as strings, and integer counts for
 * rebounds, assists, fouls, turnovers, steals and blocks.
 */
package com.ralrorex.ball.model.bean.main;

public class TeamSvga {

    public int teamId;
    public int matches;
    public int points;
    public String fieldGoalsAccuracy;
    public String twoPointsAccuracy;
    public String threePointsAccuracy;
    public String freeThrowsAccuracy;
    public int rebounds;
    public int assists;
    public int totalFouls;
    public int turnovers;
    public int steals;
    public int blocks;

}
