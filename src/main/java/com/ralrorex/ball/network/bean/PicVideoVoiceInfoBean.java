package com.ralrorex.ball.network.bean;

/**
 * A local file picked for a post, with its size, before it is uploaded.
 */
public class PicVideoVoiceInfoBean {
    private String path;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
