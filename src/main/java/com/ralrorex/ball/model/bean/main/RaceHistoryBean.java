/*
 * Head-to-head summary: a RaceWinInfo tally plus the list of past RaceBean matches.
 */
package com.ralrorex.ball.model.bean.main;

import java.util.List;

public class RaceHistoryBean {

    public RaceWinInfo vsWin;
    public List<RaceBean> vsHistory;
}
