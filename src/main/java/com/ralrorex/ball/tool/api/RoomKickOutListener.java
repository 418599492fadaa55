package com.ralrorex.ball.tool.api;

import android.os.Bundle;

/**
 * A interface handle you when someone be kicked out
 */
public interface RoomKickOutListener {

    /**
     * The Bundle's keys are whatever the caller packs; none are defined here.
     */
    void onMemberKickOut(Bundle bundle);
}
