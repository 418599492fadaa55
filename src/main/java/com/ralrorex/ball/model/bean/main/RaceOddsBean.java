/*
 * Odds row holding every value as a string, in da/xiao, home_ and rang_ groups plus num and ball.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceOddsBean {

    //0.无赔率/占位  1.单双 2.全场 3.半场 4.滚球
    public int type;
    public String num;
    public String da;
    public String xiao;
    public String home_zhu;
    public String home_ping;
    public String home_fu;
    public String rang_zhu;
    public String rang_ping;
    public String rang_fu;
    public String rang_num;
    public String ball;

}
