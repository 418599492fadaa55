package com.ralrorex.ball.wxapi.bean;

/**
 * The WeChat user of /sns/userinfo, handed on by WechatEvent after a WeChat sign-in.
 */
public class WXUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public int sex; // 1男 2女 0未知
    public String headimgurl;
}
