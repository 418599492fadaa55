/*
 * Marker event without fields; its type alone is the signal to receivers.
 */
package com.ralrorex.ball.event;

public class RefreshLoginedEvent {
    // 刷新登陆后为热点主播控件添加数据
}
