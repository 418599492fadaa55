package com.ralrorex.ball.network.bean;

/**
 * Chat settings for one partner (/chatApi/gchat/setting/info). Each flag is 1 when on.
 */
public class GetChatSetBean {
    private int topStatus;
    private int notDisturb;
    private int flagBlack;
    private String remark;

    public int getTopStatus() {
        return topStatus;
    }

    public int getNotDisturb() {
        return notDisturb;
    }

    public int getFlagBlack() {
        return flagBlack;
    }

    public String getRemark() {
        return remark;
    }
}
