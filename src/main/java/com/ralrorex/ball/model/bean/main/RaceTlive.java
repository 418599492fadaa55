package com.ralrorex.ball.model.bean.main;

public class RaceTlive {

    /**
     * Holds the text to read when main is 1.
     */
    public String data;
    public String time;   //时间
    public int position;//位置
    public int main;//主状态(0.播报信息1.点球/点球结果=读取data值/2=主队得点球/3=客队得点球/4=进球信息)
    public int type;      //事件(1进球 5点球 6 助攻)
}
