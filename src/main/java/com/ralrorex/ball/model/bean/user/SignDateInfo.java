package com.ralrorex.ball.model.bean.user;

/**
 * The answer of /userApi/clock/menu and /userApi/clock/in.
 */
public class SignDateInfo {
    /**
     * The days of this month the user has checked in on.
     */
    public int[] dayList;
    public int clockedDays; // 连续签到天数
    /**
     * Picks the check-in result image: 1 the first, anything else the second.
     */
    public int type;
}
