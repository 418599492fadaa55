/*
 * Counts totalNum, winNum, flatNum and lossNum, with a winRate double supplied alongside.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceWinInfo {

    public int totalNum;
    public int winNum;
    public int flatNum;
    public int lossNum;
    public double winRate;
}
