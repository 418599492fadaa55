/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.ralrorex.ball.event;

public class WsLoginSuccess {
}
