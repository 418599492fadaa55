package com.ralrorex.ball.network.bean;

/**
 * Visitor record request; only VisitorRecordContract names it.
 */
public class VisitorRecordWriteBean {
}
