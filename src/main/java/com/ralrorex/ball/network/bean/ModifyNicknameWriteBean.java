package com.ralrorex.ball.network.bean;

/**
 * Body of /userApi/friend/updateFriend (the remark of a friend).
 */
public class ModifyNicknameWriteBean {
}
