/*
 * Recent form for both sides: each team's RaceWinInfo tally and its list of RaceBean matches.
 */
package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RaceHistoryRecentlyBean {

    public RaceWinInfo homeWin;
    public List<RaceBean> homeHistory;
    public RaceWinInfo awayWin;
    public List<RaceBean> awayHistory;

}
