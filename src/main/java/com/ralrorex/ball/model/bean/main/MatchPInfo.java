/*
 * One option of a MatchInfo line, with odds strings, result code and selection state.
 */
package com.ralrorex.ball.model.bean.main;

public class MatchPInfo {
    public String name;
    public int status;
    public String num;
    public String value;

    public int result;   //0.进行中1.赢2.输 3.架或没提供

    // 接口需要
    public boolean select;
    public String rang_num;

}
