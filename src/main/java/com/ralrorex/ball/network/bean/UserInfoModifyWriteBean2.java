package com.ralrorex.ball.network.bean;

import com.ralrorex.ball.model.bean.user.HeartVoice;

/**
 * Profile change that carries the voice introduction.
 */
public class UserInfoModifyWriteBean2 {
    public String userId;
    public HeartVoice heartVoice;
}
