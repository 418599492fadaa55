/*
 * One goal record: type, player id and name, time text and position.
 */
package com.ralrorex.ball.model.bean.main;

public class GoalInfo {

    public int type;
    public String playerId;
    public String playerName;
    public String time;
    public int position;
}
