package com.ralrorex.ball.model.bean.user;

/**
 * The user's voice introduction, sent with the profile update.
 */
public class HeartVoice {
    public String voiceURL;
    /**
     * Seconds.
     */
    public int duration;

    public HeartVoice(String voiceURL, int duration) {
        this.voiceURL = voiceURL;
        this.duration = duration;
    }
}
