package com.ralrorex.ball.model.bean.room;

/**
 * One entry of /voiceApi/room/hearsay/list. No code reads its fields yet.
 */
public class Hearsay {
}
