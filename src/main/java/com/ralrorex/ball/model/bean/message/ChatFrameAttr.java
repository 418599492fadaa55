package com.ralrorex.ball.model.bean.message;

/**
 * An animated chat bubble: its frames are the drawables chatbg_<uniqueId>_1, _2, ...
 */
public class ChatFrameAttr {
    public String uniqueId;
    /**
     * Seconds for one loop of all frames, as a decimal text.
     */
    public String duration;
}
