package com.ralrorex.ball.network.bean;

/**
 * Task centre list; only TaskCenterContract names it.
 */
public class TaskCenterListBean {
}
