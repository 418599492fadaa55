package com.ralrorex.ball.model.bean.room;

/**
 * A mic seat's state, handed to MicStatusListener.sendMicToServer. No code reads its fields yet.
 */
public class SerMicIndexInfo {
}
