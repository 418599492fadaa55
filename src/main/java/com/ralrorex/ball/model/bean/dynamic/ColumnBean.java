package com.ralrorex.ball.model.bean.dynamic;

/**
 * Column entry with id and name, with isTop kept as an int.
 */
public class ColumnBean {

    public int isTop;
    public int id;
    public String name;
}
