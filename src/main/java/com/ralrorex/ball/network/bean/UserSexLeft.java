package com.ralrorex.ball.network.bean;

/**
 * How many more times the sex can be changed.
 */
public class UserSexLeft {
    public int sexIndex;
}
