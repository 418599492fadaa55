/*
 * Barrage payload for one channel: its top-list entries and its barrage messages.
 */
package com.ralrorex.ball.model.bean.dynamic;

import java.util.List;

public class BarrageBean {

    public int channelId;
    public List<TopList> topList;
    public List<BarrageList> barrageList;
}
