package com.ralrorex.ball.socketmanager;

/**
 * 连接状态
 */
public enum WsRoomAndChatStatus {
    CONNECT_SUCCESS, //连接成功
    CONNECT_FAIL,   //连接失败
    /**
     * While set, reconnect() schedules no further attempt.
     */
    CONNECTING  //连接中

}
