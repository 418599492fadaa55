package com.ralrorex.ball.network.socket;

/**
 * The head of an outgoing socket frame: channel, child command and user id.
 */
public class SocketHeadBean {
    private int channel;
    private short child;
    private long userId;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public short getChild() {
        return child;
    }

    public void setChild(short child) {
        this.child = child;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
