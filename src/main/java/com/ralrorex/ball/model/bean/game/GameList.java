package com.ralrorex.ball.model.bean.game;

/**
 * One game entry: display name, int game code and cover image string.
 */
public class GameList {

    public String gameName;
    public int gameCode;
    public String gameCover;
}
