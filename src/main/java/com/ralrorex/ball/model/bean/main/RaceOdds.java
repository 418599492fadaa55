/*
 * A title paired with a num string, both kept as text.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceOdds {

    public String num;
    public String title;
}
