/*
 * Pair of integer width and height values, both zero until assigned.
 */
package com.ralrorex.ball.model.bean.main;

public class MarxWH {

  public int   width;
    public int height;
}
