/*
 * Pairs a guess code with its guess type name, both strings.
 */
package com.ralrorex.ball.model.bean.main;

public class RaceGuessTypeBean {

    public String guessCode;
    public String guessType;
}
