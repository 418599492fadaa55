/*
 * Event carrying a DynamicBean and an action code; the one-argument constructor leaves action at
 * 0, the first code listed beside the field.
 */
package com.ralrorex.ball.event;

import com.ralrorex.ball.network.bean.DynamicBean;

public class UpdateDyMicEvent {

    public UpdateDyMicEvent(DynamicBean dynamicBean) {
        mDynamicDetailBean = dynamicBean;
    }

    public DynamicBean mDynamicDetailBean;

    public UpdateDyMicEvent(DynamicBean dynamicBean , int action) {
        mDynamicDetailBean = dynamicBean;
        this.action = action;
    }

    public int action; //0-评论  1-所有动态

}
