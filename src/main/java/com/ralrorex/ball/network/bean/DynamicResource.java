package com.ralrorex.ball.network.bean;

/**
 * One resource attached to a post, as the feed returns it. A shared link card reads title,
 * description, thumbUrl and link.
 */
public class DynamicResource {
    private String title;
    private String description;
    private String thumbUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getLink() {
        return link;
    }
}
