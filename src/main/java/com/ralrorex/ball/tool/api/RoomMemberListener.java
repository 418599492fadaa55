/*
 * Callbacks fired when a user, given by string id, enters or leaves.
 */
package com.ralrorex.ball.tool.api;

public interface RoomMemberListener {

    void onMemberEnter(String uId);

    void onMemberExit(String uId);
}
