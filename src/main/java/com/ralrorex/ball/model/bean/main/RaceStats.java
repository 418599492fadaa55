/*
 * One statistic row: integer home and away values for a given type.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceStats {

    public int home;
    public int away;
    public int type;
}
