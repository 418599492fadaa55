/*
 * Mutable RTC session settings (client role, joined channel, uid); reset clears only the channel.
 */
package com.ralrorex.ball.tool.room;

public class EngineConfig {
    public int mClientRole;

    public String mChannel;

    public int mUid;

    EngineConfig() {
    }

    public void reset() {
        mChannel = null;
    }
}
