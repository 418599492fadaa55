/*
 * Built with all three fields at once; type follows the 0/1 coding noted on the field, and the
 * fields stay public and mutable.
 */
package com.ralrorex.ball.model.bean.main;

public class HotChatRoom {

    public int type;    //0聊天室 1赛事直播
    public String thumbIconURL;
    public String message;

    public HotChatRoom(int type, String thumbIconURL, String message) {
        this.type = type;
        this.thumbIconURL = thumbIconURL;
        this.message = message;
    }

}
