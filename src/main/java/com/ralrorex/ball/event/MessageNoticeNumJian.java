/*
 * Event pairing a notice category type, coded as listed beside the field, with an unread count.
 */
package com.ralrorex.ball.event;

public class MessageNoticeNumJian {
    public int type ;//0 点赞 1mCommentAll 2 atAll
    public int unreadNum ;
    public MessageNoticeNumJian(int type, int unreadNum) {
        this.type = type;
        this.unreadNum = unreadNum;
    }
}
