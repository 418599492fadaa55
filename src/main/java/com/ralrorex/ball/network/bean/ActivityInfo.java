package com.ralrorex.ball.network.bean;

/**
 * Activity card carried by an official chat message.
 */
public class ActivityInfo {
    public String coverURL;
    public String title;
    public String intro;
    public String linkUrl;
}
