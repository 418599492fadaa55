package com.ralrorex.ball.network.bean;

/**
 * One chat emoticon: its name, its image and whether the picker has it selected.
 */
public class ChatEnjoyBean {
    public String emName;
    public String emUrl;
    public boolean select;
}
