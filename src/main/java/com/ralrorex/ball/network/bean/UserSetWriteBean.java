package com.ralrorex.ball.network.bean;

/**
 * Body of /manageApi/centerService/upUserSettings.
 */
public class UserSetWriteBean {
}
