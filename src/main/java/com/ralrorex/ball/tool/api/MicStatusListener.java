/*
 * Callbacks for mic-seat state: toggling the local mic, reporting a seat to the server, and
 * refreshing the bottom tools.
 */
package com.ralrorex.ball.tool.api;

import com.ralrorex.ball.model.bean.room.SerMicIndexInfo;

/**
 * 更新麦位状态
 */
public interface MicStatusListener {

    void updateLocalMicStatus(boolean isOpen, boolean isNeedChange);

    void sendMicToServer(SerMicIndexInfo serMicIndexInfo);

    void updateBottomTools();

}
