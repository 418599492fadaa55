package com.ralrorex.ball.model.bean.dynamic;

/**
 * Holds hot-word strings as a plain array, filled by HttpResponseHotWord.
 */
public class HotWordBean {
    public String[] hotWord;
}
