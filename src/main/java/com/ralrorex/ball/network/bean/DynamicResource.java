package com.ralrorex.ball.network.bean;

/**
 * One resource attached to a post, as the feed returns it. A shared link card reads title,
 * description, thumbUrl and link. resourceType is the one the post was published with: 0 a
 * picture, 1 a voice clip, 2 a video.
 */
public class DynamicResource {
    private int resourceType;
    private String title;
    private String description;
    private String thumbUrl;
    private String link;

    public int getResourceType() {
        return resourceType;
    }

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
