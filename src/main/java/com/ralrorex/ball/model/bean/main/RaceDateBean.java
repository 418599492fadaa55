/*
 * Date entry carrying a week label, a raw date and a separate display date.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceDateBean {

    public String week;
    public String date;
    public String showDate;
}
