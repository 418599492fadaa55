package com.ralrorex.ball.network.bean;

/**
 * One picture of the picture browser.
 */
public class PicBrowseResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
