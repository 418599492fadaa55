/*
 * Groups RaceIncidents under one shared type, time, second, position and home score.
 */
package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RaceIncidentsList {

    public int type;
    public int time;
    public int second;
    public int position;
    public int homeScore;

    public List<RaceIncidents> mRaceIncidentsList;
}
