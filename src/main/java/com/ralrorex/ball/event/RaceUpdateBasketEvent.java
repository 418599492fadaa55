/*
 * Event bundling one basketball match update: the RaceBean, per-side score arrays, both starting
 * line-ups, text live lines and statistics. The constructor stores each reference as given without
 * copying, so sender and receiver share the same arrays and lists.
 */
package com.ralrorex.ball.event;

import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RacePosition;
import com.ralrorex.ball.model.bean.main.RaceStats;

import java.util.List;

public class RaceUpdateBasketEvent {
    //更新篮球比赛数据
    public RaceBean mRaceBean;
    //主、客队得分
    public int[] homeScoreList;
    public int[] awayScoreList;
    //首发阵容
    public List<RacePosition> homePlayer;
    public List<RacePosition> awayPlayer;
    //文字直播
    public List<String[]> basketBallLive;
    //数据统计
    public List<RaceStats> basketBallStats;

    /**
     * Parameters follow the field declaration order; a null argument is stored as null.
     */
    public RaceUpdateBasketEvent(RaceBean raceBean, int[] homeScoreList, int[] awayScoreList, List<RacePosition> homePlayer,
                                 List<RacePosition> awayPlayer, List<String[]> basketBallLive, List<RaceStats> basketBallStats) {
        this.mRaceBean = raceBean;
        this.homeScoreList = homeScoreList;
        this.awayScoreList = awayScoreList;
        this.homePlayer = homePlayer;
        this.awayPlayer = awayPlayer;
        this.basketBallLive = basketBallLive;
        this.basketBallStats = basketBallStats;
    }
}
