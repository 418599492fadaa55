/*
 * Live detail for one match: string scores, tee time, status, incidents, football and basketball
 * stats, string-row live feed, score arrays and both lineups.
 */
package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RaceOutBean {

    public int id;
    public String homeScore;
    public String awayScore;
    public long teeTime;
    public int statusId;
    public List<RaceIncidents> incidents;
    public List<RaceStats> basketBallStats;
    public List<String[]> basketBallLive;
    public List<RaceStats> stats;
    public List<RaceTlive> tlive;
    public int[] homeScoreList;
    public int[] awayScoreList;
    public List<RacePosition> homePlayer;
    public List<RacePosition> awayPlayer;



}
