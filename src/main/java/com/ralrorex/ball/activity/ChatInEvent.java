package com.ralrorex.ball.activity;

/**
 * Marker event posted by MainActivity once the WebSocket login succeeds. Nothing subscribes yet.
 */
public class ChatInEvent {
}
