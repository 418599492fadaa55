package com.ralrorex.ball.network.bean;

/**
 * Request body of /userApi/card/idCard; the screen that fills it is not in the project.
 */
public class AuthRequest {
}
