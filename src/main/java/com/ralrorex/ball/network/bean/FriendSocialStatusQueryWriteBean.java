package com.ralrorex.ball.network.bean;

/**
 * Request body of the friend relation status query (UserInfoContract only).
 */
public class FriendSocialStatusQueryWriteBean {
}
