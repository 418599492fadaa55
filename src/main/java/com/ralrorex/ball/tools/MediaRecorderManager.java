package com.ralrorex.ball.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.module.tools.util.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Records voice clips from the microphone and plays short sounds; one recording and one sound at
 * a time.
 */
public class MediaRecorderManager {

    private static final MediaRecorderManager INSTANCE = new MediaRecorderManager();
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * True from a successful startRecorder until stopRecorder.
     */
    public boolean isRecordering;
    /**
     * True while a sound started by playMedia is playing.
     */
    public boolean isPlaying;

    private MediaRecorderManager() {
    }

    public static MediaRecorderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts recording an AAC clip into a new file in the temporary folder (the app's cache on a
     * device) and returns its path; null when the microphone can't be used.
     */
    public synchronized String startRecorder() {
        if (isRecordering) {
            stopRecorder();
        }
        File file;
        try {
            file = File.createTempFile("voice_", ".m4a");
        } catch (IOException e) {
            Logger.e("startRecorder==>" + e.getMessage());
            return null;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Logger.e("startRecorder==>" + e.getMessage());
            recorder.release();
            file.delete();
            return null;
        }
        mediaRecorder = recorder;
        isRecordering = true;
        return file.getAbsolutePath();
    }

    /**
     * Ends the recording; the file keeps what was recorded.
     */
    public synchronized void stopRecorder() {
        if (mediaRecorder == null) {
            isRecordering = false;
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the clip is then empty.
            Logger.e("stopRecorder==>" + e.getMessage());
        }
        mediaRecorder.release();
        mediaRecorder = null;
        isRecordering = false;
    }

    /**
     * Plays a sound file from the app's assets, e.g. "yisell_sound.mp3", after stopping the one
     * playing.
     */
    public synchronized void playMedia(Context context, String assetName) {
        stopMedia();
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMedia();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Logger.e("playMedia==>" + e.getMessage());
            player.release();
            return;
        }
        mediaPlayer = player;
        isPlaying = true;
    }

    public synchronized void stopMedia() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Logger.e("stopMedia==>" + e.getMessage());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
    }
}
