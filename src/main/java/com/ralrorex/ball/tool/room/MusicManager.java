/*
 * Tracks background music mixed into the RTC channel and keeps the user's music list as JSON in
 * preferences. One lazily created instance holds a three-state status (init, playing, paused) that
 * decides which engine calls go out. Pause works only from playing, resume only from paused, and
 * stop from either. Every engine call goes through NewRoomManager's rtcEngine(), so that engine
 * must exist before any playback method is used.
 */
package com.ralrorex.ball.tool.room;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.music.Music;
import com.ralrorex.ball.model.bean.music.MusicList;
import com.ralrorex.ball.module.room.NewRoomManager;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放控制
 */
public class MusicManager {

    private static MusicManager instance;

    /**
     * The last requested mixing volume, kept even while nothing is playing.
     */
    public int volume = 50;//音量大小
    private int status = STATUS_INIT;//动作状态
    public int current;

    public static final int STATUS_INIT = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSE = 2;

    private boolean isPLaySound;
    public String audioPath;

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    /**
     * With no stored JSON, an empty list is returned. Otherwise the parsed object's data field is
     * returned as it is.
     */
    public List<Music> getMusicList() {
        List<Music> list = new ArrayList<>();
        String json = SharedPreferenceUtil.getString("music");
        if (!TextUtils.isEmpty(json)) {
            MusicList bean = JsonUtil.getBean(json, MusicList.class);
            return bean.data;
        }
        return list;
    }

    public void saveMusicList(List<Music> list) {
        // A null list is ignored, so the stored list can only be replaced, for example by an empty
        // list.
        if (list == null) {
            return;
        }
        MusicList musicList = new MusicList();
        musicList.data = list;
        String json = JsonUtil.getJson(musicList);
        SharedPreferenceUtil.saveString("music", json);
    }

    public boolean isInit() {
        return status == STATUS_INIT;
    }

    public boolean isPlaying() {
        return status == STATUS_PLAYING;
    }

    public boolean isPaused() {
        return status == STATUS_PAUSE;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void startAudioMixing(String path) {
        // Plays the file once (cycle 1), mixed with the microphone rather than replacing it, and
        // sent to the channel rather than only played locally. The status becomes playing whatever
        // the engine returns.
        NewRoomManager.getInstance().rtcEngine().startAudioMixing(path, false, false, 1);
        status = STATUS_PLAYING;
        // The playout volume is reapplied from NewRoomManager's stored value on every start.
        NewRoomManager.getInstance().setPlayoutVolum(NewRoomManager.getInstance().audioMixingPlayoutVolume);
    }

    public void pauseAudioMixing() {
        if (isPlaying()) {
            NewRoomManager.getInstance().rtcEngine().pauseAudioMixing();
            status = STATUS_PAUSE;
        }
    }

    public void resumeAudioMixing() {
        if (isPaused()) {
            NewRoomManager.getInstance().rtcEngine().resumeAudioMixing();
            status = STATUS_PLAYING;
        }
    }

    public void stopAudioMixing() {
        if (!isInit()) {
            NewRoomManager.getInstance().rtcEngine().stopAudioMixing();
            status = STATUS_INIT;
        }
    }

    /**
     * 设置音量
     */
    public void adjustAudioMixingVolume(int volume) {
        this.volume = volume;
        // The value is stored always but sent to the engine only while playing, and
        // resumeAudioMixing does not resend it.
        if (isPlaying()) {
            NewRoomManager.getInstance().rtcEngine().adjustAudioMixingVolume(volume);
        }
    }

    /**
     * 获取音乐时长
     */
    public int getAudioMixingDuration() {
        return NewRoomManager.getInstance().rtcEngine().getAudioMixingDuration();
    }

    /**
     * 获取播放时间
     */
    public int getAudioMixingCurrentPosition() {
        return NewRoomManager.getInstance().rtcEngine().getAudioMixingCurrentPosition();
    }

    public int getFinishDuration() {
        // Remaining time in the engine's units; for example, duration 180000 and position 60000
        // give 120000.
        return getAudioMixingDuration() - getAudioMixingCurrentPosition();
    }

    public void setSoundPlayStatue(boolean isPLaySound) {
        this.isPLaySound = isPLaySound;
    }

    public boolean isPLaySound() {
        return isPLaySound;
    }
}
