package com.ralrorex.ball.event;

/**
 * 结束声音伴游
 */
public class StopAudioAccompanyEvent {
}
