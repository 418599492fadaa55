package com.ralrorex.ball.model.bean.game;

/**
 * Minimal room user: an avatar URL and a user id.
 */
public class GameRoomUser {
    public String thumbIconUrl;
    public int userId;
}
