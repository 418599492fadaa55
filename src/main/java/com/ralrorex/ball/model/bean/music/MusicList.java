package com.ralrorex.ball.model.bean.music;

import java.util.List;

/**
 * The saved music list, kept as JSON in the "music" preference.
 */
public class MusicList {
    public List<Music> data;
}
