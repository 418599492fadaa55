package com.ralrorex.ball.model.bean.user;

/**
 * One cell of the check-in calendar, built by SignPopup.
 */
public class SignDate {
    /**
     * yyyyMMdd
     */
    public String date;
    public int type; // -1上月 0本月 1下月
}
