package com.ralrorex.ball.model.bean.game;

/**
 * One ranking row: user display data, serial number, victory count and an int onRanking value.
 */
public class GameRank {
    public String userName;
    public String thumbIconUrl;
    public int serialNo;
    public int userId;
    public int victories;
    public int onRanking;
}
