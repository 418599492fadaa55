/*
 * Event describing a change to one match identified by matchId: its status type, which side the
 * change targets, both team names, both scores and a time string, all set once by the constructor.
 */
package com.ralrorex.ball.event;

public class RaceUpdateGlobalEvent {
    public int matchId;
    public int type;    //1 进行中 2 已开赛 3 已结束
    public int position; // 球队要改变的位置 0.全部 1.主队 2.客队
    public String homeTeamName;
    public String awayTeamName;
    public int homeScore;
    public int awayScore;
    public String time;

    public RaceUpdateGlobalEvent(int matchId, int type, int position, String homeTeamName, String awayTeamName
            , int homeScore, int awayScore, String time) {
        this.matchId = matchId;
        this.type = type;
        this.position = position;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.time = time;
    }
}
