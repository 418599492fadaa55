package com.ralrorex.ball.model.bean.game;

/**
 * Game room description: ids, name, player count, cover URL and game name.
 */
public class GameRoom {
    public String gameId;
    public String roomName;
    public int roomId;
    public int players;
    public String coverUrl;
    public String gameName;
}
