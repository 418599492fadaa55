package com.ralrorex.ball.model.bean.music;

/**
 * One song of the room's saved music list. No code reads its fields yet.
 */
public class Music {
}
