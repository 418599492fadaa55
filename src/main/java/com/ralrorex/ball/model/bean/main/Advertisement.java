/*
 * One ad resource: its URL, jump target, type, duration and isSkip flag.
 */
package com.ralrorex.ball.model.bean.main;

public class Advertisement {
    public String resourceUrl;
    public String jumpUrl;
    public int resourceType;
    public int duration;
    public int isSkip;
}
