/*
 * Event carrying a tag plus two optional sub-tags; constructors fill them left to right, and a
 * sub-tag the caller omits stays -1.
 */
package com.ralrorex.ball.event;

// 切换首页控件
public class SwitchTagEvent {


    public int tag;
    public int subTag = -1;
    public int subTag2 = -1;

    public SwitchTagEvent(int tag) {
        this.tag = tag;// 0竞足 1派派 2约伴 3消息 4我的
    }

    public SwitchTagEvent(int tag, int subTag){
        this.tag = tag;
        this.subTag = subTag;
    }

    public SwitchTagEvent(int tag, int subTag, int subTag2){
        this.tag = tag;
        this.subTag = subTag;
        this.subTag2 = subTag2;
    }
}
