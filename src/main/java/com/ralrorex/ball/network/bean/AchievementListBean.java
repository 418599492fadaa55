package com.ralrorex.ball.network.bean;

/**
 * Achievement list of UserInfoContract; nothing reads its fields yet.
 */
public class AchievementListBean {
}
