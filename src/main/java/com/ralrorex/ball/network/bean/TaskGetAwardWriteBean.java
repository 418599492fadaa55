package com.ralrorex.ball.network.bean;

/**
 * Task award request; only TaskCenterContract names it.
 */
public class TaskGetAwardWriteBean {
}
