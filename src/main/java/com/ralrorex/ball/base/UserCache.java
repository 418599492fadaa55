package com.ralrorex.ball.base;

import com.ralrorex.ball.network.bean.UserBaseInfoBean;

/**
 * The logged-in user for this process: userId is 0 when nobody is logged in.
 */
public class UserCache {
    public static int userId;
    public static String mToken;
    public static UserBaseInfoBean userInfo;
}
