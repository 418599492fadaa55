/*
 * Event pairing WXUserInfo with a request state string, both stored exactly as given.
 */
package com.ralrorex.ball.event;

import com.ralrorex.ball.wxapi.bean.WXUserInfo;

public class WechatEvent {
    public WXUserInfo mWXUserInfo;
    public String reqState;

    public WechatEvent(WXUserInfo wxUserInfo, String state) {
        mWXUserInfo = wxUserInfo;
        reqState = state;
    }
}
