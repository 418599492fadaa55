/*
 * Home and away Integral records, one flat entry per side.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceInterSurveyBean {
    public Integral home;
    public Integral away;
}
