package com.ralrorex.ball.model.bean.main;

public class Integral {

    //名称
    public String name;
    //积分
    public int points;
    //排名
    public int position;
    //胜
    public int won;
    //平
    public int draw;
    //负
    public int loss;
    //进球
    public int goals;
    //失球
    public int goalsAgainst;
    //净胜球
    public int goalDiff;

    public int teamId;

    public String last10;

    public int streaks;

    //主
    public String home;
    //客
    public String away;

    /**
     * winRate and wonRate are separate values; neither is computed here.
     */
    public double winRate;
    public double wonRate;
    public int total;

    /**
     * Separate from loss; nothing here keeps the two equal.
     */
    public int lost;
}
