package com.ralrorex.ball.network.bean;

/**
 * Friend relation status reply (UserInfoContract, ZXingContract only).
 */
public class FriendSocialStatusQueryBean {
}
