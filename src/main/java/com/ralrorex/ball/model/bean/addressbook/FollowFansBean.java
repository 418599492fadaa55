package com.ralrorex.ball.model.bean.addressbook;

/**
 * One user row of the follow / fans lists and of the user search.
 */
public class FollowFansBean {
    public String userId;
    public String nickName;
    public String thumbIconUrl;
    public String signature;
    public int isFollow; // 0未关注 1已关注
}
