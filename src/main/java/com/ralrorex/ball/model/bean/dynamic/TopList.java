package com.ralrorex.ball.model.bean.dynamic;

/**
 * One top-list entry carrying display fields plus int sex, level and type codes.
 */
public class TopList {

    public int sex;
    public String thumbIconURL;
    public String nickName;
    public String message;
    public int level;
    public int type;
}
