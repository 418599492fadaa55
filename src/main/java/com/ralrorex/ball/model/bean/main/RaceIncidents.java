/*
 * One match incident, covering substitution players, the scorer, assists, reason, running score
 * and position, with getTime turning its text time into whole minutes.
 */
package com.ralrorex.ball.model.bean.main;

import android.text.TextUtils;

public class RaceIncidents {

    public String inPlayerId;
    public String inPlayerName;
    public String outPlayerId;
    public String outPlayerName;
    public int playerId;
    public String playerName;
    public String time;
    public int type;

    public int assist1Id;
    public String assist1Name;
    public int assist2Id;
    public String assist2Name;
    public int reason_type;

    public int homeScore;
    public int awayScore;
    public int position;
    public int second;



    /**
     * Adds stoppage time: "45+2" splits on the plus into 45 and 2 and yields 47, "30" yields 30,
     * and null or empty yields 0; non-numeric parts make Integer.parseInt throw
     * NumberFormatException.
     */
    public int  getTime(){
        int value = 0;
        if(!TextUtils.isEmpty(time)){
            if(time.contains("+")){
                value = Integer.parseInt(time.split("\\+")[0]) + Integer.parseInt(time.split("\\+")[1]) ;
            }else {
                value = Integer.parseInt(time);
            }
        }
        return  value;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
