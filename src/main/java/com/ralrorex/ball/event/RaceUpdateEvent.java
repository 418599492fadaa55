/*
 * Event bundling one football match update: the RaceBean together with its statistics, text live
 * entries and match incidents.
 */
package com.ralrorex.ball.event;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.ralrorex.ball.model.bean.main.RaceStats;
import com.ralrorex.ball.model.bean.main.RaceTlive;

import java.util.List;

public class RaceUpdateEvent {
    //更新足球比赛数据
    public RaceBean mRaceBean;
    //数据统计
    public List<RaceStats> mRaceStats;
    //文字直播
    public List<RaceTlive> mRaceTlive;
    //比赛事件
    public List<RaceIncidents> raceIncidentsList;

    /**
     * Parameters arrive as stats, text live, incidents, and each is assigned to its matching field
     * regardless of assignment order; lists are stored without copying.
     */
    public RaceUpdateEvent(RaceBean raceBean, List<RaceStats> raceStats, List<RaceTlive> raceTlive, List<RaceIncidents> raceIncidents) {
        this.mRaceBean = raceBean;
        this.mRaceTlive = raceTlive;
        this.raceIncidentsList = raceIncidents;
        this.mRaceStats = raceStats;
    }
}
