package com.ralrorex.ball.event;

// 根据关注事件刷新关注与粉丝列表
public class RefreshFollowFansEvent {

}
