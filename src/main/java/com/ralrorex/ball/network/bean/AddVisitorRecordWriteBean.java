package com.ralrorex.ball.network.bean;

/**
 * Request body for recording a profile visit (UserInfoContract); no caller fills it yet.
 */
public class AddVisitorRecordWriteBean {
}
