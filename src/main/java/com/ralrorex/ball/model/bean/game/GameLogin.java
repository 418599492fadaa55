package com.ralrorex.ball.model.bean.game;

/**
 * Game login result holding a code and its expire_date, both as raw strings.
 */
public class GameLogin {

    public String code;
    public String expire_date;
}
