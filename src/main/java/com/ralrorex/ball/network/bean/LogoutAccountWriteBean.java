package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/account/logout; the screen that fills it is not in the project yet.
 */
public class LogoutAccountWriteBean {
}
