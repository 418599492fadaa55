/*
 * Wraps one IRtcEngineEventHandler built over a context and a config given at construction; join,
 * offline and error events are logged through NewRoomManager, and the mixing callback maps the
 * engine's playing, paused and stopped states onto MusicManager's playing, pause and initial
 * states.
 */
package com.ralrorex.ball.tool.room;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ralrorex.ball.module.room.NewRoomManager;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Takes the RtcEngine's callbacks: keeps the joined channel and uid in the EngineConfig (the uid is
 * stored under the preference WorkerThread reads back) and keeps MusicManager's state in step with
 * the engine's audio mixing.
 */
public class MyEngineEventHandler {

    private final Context mContext;

    private final EngineConfig mConfig;

    public MyEngineEventHandler(Context context, EngineConfig config) {
        this.mContext = context;
        this.mConfig = config;
    }

    /**
     * The anonymous handler reads mConfig and mContext only when a callback fires, so they are set
     * by then even though this initializer runs before the constructor body.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            mConfig.mChannel = channel;
            mConfig.mUid = uid;
            // apply() writes the preference in the background, so a read right after sees the new
            // uid in memory while the copy on disk may lag.
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("pOCXx_uid", uid).apply();
            NewRoomManager.getInstance().print("加入频道成功 channel:" + channel + " uid:" + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            NewRoomManager.getInstance().print("onUserOffline uid:" + uid + " reason:" + reason);
        }

        @Override
        public void onError(int err) {
            NewRoomManager.getInstance().print("onError " + err);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            if (state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY) {
                MusicManager.getInstance().setStatus(MusicManager.STATUS_PLAYING);
            } else if (state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED) {
                MusicManager.getInstance().setStatus(MusicManager.STATUS_PAUSE);
            } else if (state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED) {
                // Any other mixing state leaves MusicManager's status as it was.
                MusicManager.getInstance().setStatus(MusicManager.STATUS_INIT);
            }
        }
    };
}
