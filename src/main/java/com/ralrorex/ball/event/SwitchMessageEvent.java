/*
 * Event carrying a tag plus up to two sub-tags; three constructors fill them left to right, and
 * any sub-tag not passed keeps its default of -1.
 */
package com.ralrorex.ball.event;

public class SwitchMessageEvent {
    public int tag;
    public int subTag = -1;
    public int subTag2 = -1;

    public SwitchMessageEvent(int tag) {
        this.tag = tag;
    }

    public SwitchMessageEvent(int tag, int subTag){
        this.tag = tag;
        this.subTag = subTag;
    }

    public SwitchMessageEvent(int tag, int subTag, int subTag2){
        this.tag = tag;
        this.subTag = subTag;
        this.subTag2 = subTag2;
    }
}
