package com.ralrorex.ball.model.bean.game;

/**
 * News item with an id, title and content text.
 */
public class NewsList {

    public int id;
    public String title;
    public String content;
}
