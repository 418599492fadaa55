package com.ralrorex.ball.module.room;

import android.os.Handler;
import android.os.Looper;

import com.module.tools.util.Logger;
import com.ralrorex.ball.base.BaseApplication;
import com.ralrorex.ball.tool.room.WorkerThread;

import io.agora.rtc.RtcEngine;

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

    /**
     * Playout volume of the music mixed into the room, 0-100.
     */
    public int audioMixingPlayoutVolume = 100;

    private WorkerThread mWorkerThread;

    /**
     * The room's engine, owned by a WorkerThread that starts on the first call.
     */
    public synchronized RtcEngine rtcEngine() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(BaseApplication.getInstance());
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
        return mWorkerThread.getRtcEngine();
    }

    public void setPlayoutVolum(int volume) {
        audioMixingPlayoutVolume = volume;
        rtcEngine().adjustAudioMixingPlayoutVolume(volume);
    }

    public void print(String msg) {
        Logger.d("NewRoomManager==>" + msg);
    }

    /**
     * Whether the engine is in a room's channel (the WorkerThread keeps the one it joined until it leaves).
     */
    public synchronized boolean isLive() {
        return mWorkerThread != null && mWorkerThread.getEngineConfig().mChannel != null;
    }

    /**
     * A handler on the main thread, for delayed work of the chat screens.
     */
    public static class ExecHandler extends Handler {
        public ExecHandler() {
            super(Looper.getMainLooper());
        }
    }
}
