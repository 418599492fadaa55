package com.ralrorex.ball.model.bean.main;

public class MatchInfo {
    public int type; // 1. 让球  2. 大小 3. 独赢
    public String point; //得分(当前比分)
    /**
     * p1 to p3 are separate slots; any may be null.
     */
    public MatchPInfo p1;
    public MatchPInfo p2;
    public MatchPInfo p3;
    public int isOffer; //是否提供(0.1.否.是)
}
