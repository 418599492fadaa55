package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class ReportInfo {
    public String matchId;    //比赛编号
    public String competitionName;//比赛赛事
    public String competitionTime;
    public int matchType;//比赛阶段 0.未开赛 1.进行中 2.已结束
    public String homeTeamName;// 主队名字
    public String awayTeamName;//客队名字
    public List<MatchInfo> matchInfo1; //  -----第一条数据可以忽略
    public MatchInfo matchInfo2; //独赢
    public MatchInfo matchInfo3;//小球 和 大球
    public MatchInfo matchInfo4;//主队 和 客队
    public int isFollow;
    public String completionId;
    public String date;
    /**
     * A full RaceBean, separate from the MatchInfo fields above.
     */
    public RaceBean matchInfo;
    /**
     * Carries the odds; its own type 0 means no odds.
     */
    public RaceOddsBean pointInfo;//赔率信息(0无 1有)
    public String colorNum;
    public int raceType;
}
