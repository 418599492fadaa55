/*
 * Event carrying the BlankInfo of a bound card; the no-argument constructor leaves mBlankInfo
 * null.
 */
package com.ralrorex.ball.event;

import com.ralrorex.ball.model.bean.user.BlankInfo;

public class BindCardSuccessEvent {

    public BlankInfo mBlankInfo;

    public BindCardSuccessEvent(BlankInfo blankInfo) {
        mBlankInfo = blankInfo;
    }
    public BindCardSuccessEvent(){}
}
