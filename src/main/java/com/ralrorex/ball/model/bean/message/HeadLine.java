package com.ralrorex.ball.model.bean.message;

/**
 * The hot-square headline of /chatApi/hotSquare/headline/info: who grabbed it and its text.
 */
public class HeadLine {
    public String nickName;
    public String headline;
}
