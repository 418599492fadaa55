package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/account/logout, filled by LogoutAccountIntroActivity: the user and the
 * reason chosen (0 when none).
 */
public class LogoutAccountWriteBean {
    public int userId;
    public int causeId;
}
