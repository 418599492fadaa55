/*
 * Comparison row: a title, zhuValue and keValue strings, and an integer max.
 */
package com.ralrorex.ball.model.bean.main;

public class TeamSvgListBean {

    public String title;
    public String zhuValue;
    public String keValue;
    public int max;
}
