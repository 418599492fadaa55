package com.ralrorex.ball.module.room;

import com.module.tools.util.Logger;

/**
 * Process-wide manager of the voice room; print writes the socket layer's trace to the log.
 */
public class NewRoomManager {

    private static NewRoomManager mInstance;

    public static synchronized NewRoomManager getInstance() {
        if (mInstance == null) {
            mInstance = new NewRoomManager();
        }
        return mInstance;
    }

    public void print(String msg) {
        Logger.d("NewRoomManager==>" + msg);
    }
}
