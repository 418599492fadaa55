/*
 * One barrage message with an icon URL and an int type; the constructor lets code build entries
 * directly as well as through JSON parsing.
 */
package com.ralrorex.ball.model.bean.dynamic;

public class BarrageList {

    public String thumbIconURL;
    public String message;
    public int type;

    public BarrageList(String thumbIconURL, String message, int type) {
        this.thumbIconURL = thumbIconURL;
        this.message = message;
        this.type = type;
    }
}
