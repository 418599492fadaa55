/*
 * Callbacks for room-level changes: topic, name, info refresh, and quitting the chat room.
 */
package com.ralrorex.ball.tool.api;

public interface RoomNotificationListener {

    void updateTopic(String topic);

    void updateRoomName(String name);

    void fetchRoomInfo();

    void quitChatRoom(boolean delayQuit);

}
