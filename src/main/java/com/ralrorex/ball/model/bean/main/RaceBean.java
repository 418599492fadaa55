package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RaceBean {


    /**
     * id and matchId are separate strings; neither is derived from the other.
     */
    public String id;
    public String competitionId;
    public String competitionName;
    public String competitionLogo;
    public String stageNameZh;
    public String seasonId;
    public String homeTeamId;
    public String homeTeamName;
    public String homeTeamLogo;
    public String awayTeamId;
    public String awayTeamName;
    public String awayTeamLogo;
    /**
     * Codes 3, 4 and 5 all mean finished; 1, 2, 6 and 7 mean in progress; 0 means not started.
     */
    public int statusId;
//    0 未开赛   待
//    1 正赛     进行中
//    2 半场     进行中
//    7 加时半场   进行中
//    3 结束     独赢 半场独赢
//    5 结束（加时）  独赢
//    4 结束（点球）  独赢
//    6 加时      进行中
    public long teeTime;   //实际时间
    public String date; // 日期


    public String matchId;
    public int periodCount;
    public int matchNum;
    public long remainingTime;
    public int isFollow;
    public int[] lotteryIds;
    public int homeScore;
    public int homePointScore;//大小球
    public int homeCornerScore;//角球


    public int homeHalfScore;//半场
    public int awayScore;
    public int awayPointScore;//大小球
    public int awayCornerScore;//角球
    public int awayHalfScore;//半场

    public int overtimeHomeScore;//加时得分
    public int overtimeAwayScore;//加时得分

    public boolean select;
    public long matchTime;
    public String letter;//字母

    public String guessCode;//竟猜编码
    public String guessType;
    public List<GoalInfo> goalInfoList;
    public List<RaceSelect> mRaceSelects;

    /**
     * Starts at 1 rather than 0 unless the source or a caller overwrites it.
     */
    public int ballType = 1;
    public String text;//排名
}
