package com.ralrorex.ball.network.bean;

/**
 * Visitor records; only VisitorRecordContract names it.
 */
public class VisitorRecordBean {
}
