/*
 * Callbacks that mirror RTC engine events: joining a channel, remote users joining, going offline
 * or muting audio, volume reports, and audio-mixing state changes.
 */
package com.ralrorex.ball.tool.room;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AGEventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserMuteAudio(final int uid, final boolean muted);

    void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume);

    void onAudioMixingStateChanged(final int state, final int errorCode);
}
