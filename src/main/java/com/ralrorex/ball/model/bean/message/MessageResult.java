package com.ralrorex.ball.model.bean.message;

/**
 * The server's receipt for a sent chat message (channel 10002/1, C100021s2c).
 */
public class MessageResult {
    public int result; // 0成功
    public String messageId;
    public String error;

    public MessageResult(int result, String messageId, String error) {
        this.result = result;
        this.messageId = messageId;
        this.error = error;
    }
}
