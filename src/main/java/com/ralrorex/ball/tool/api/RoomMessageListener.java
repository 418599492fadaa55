/*
 * Callbacks for room messages: add JSON now or after a delay, refresh one item, gift messages, and
 * online count.
 */
package com.ralrorex.ball.tool.api;

public interface RoomMessageListener {

    void onMessageAdd(String jsonString);

    void onMessageAddWithDelay(String jsonString,long msec);

    void onMessageRefreshItem(int position, Object packet);

    void onReceivePresentMessage(String jsonString);

    void setOnlineCount(boolean isPk);
}
