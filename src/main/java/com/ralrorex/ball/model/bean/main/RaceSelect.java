/*
 * Competition filter item built from id, name and match count; the constructor leaves select at
 * its initial false.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceSelect {

    public int competitionId;
    public String competitionName;
    public int matchNum;
    public boolean select = false;

    public RaceSelect(int competitionId, String competitionName, int matchNum) {
        this.competitionId = competitionId;
        this.competitionName = competitionName;
        this.matchNum = matchNum;
    }
}
