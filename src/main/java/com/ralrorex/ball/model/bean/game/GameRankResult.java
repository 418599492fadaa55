package com.ralrorex.ball.model.bean.game;

import java.util.List;

/**
 * Ranking result pairing the current user's own row with the full ranking list.
 */
public class GameRankResult {
    public GameRank personal;
    public List<GameRank> ranking;
}
