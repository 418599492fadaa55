/*
 * Ticket entry: a numeric ticketId with its validity time kept as a string.
 */
package com.ralrorex.ball.model.bean.main;

public class QuanBean {
    public int ticketId;
    public String validTime;
}
