package com.ralrorex.ball.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/recommend/getUser; the screen that reads the users is not in the project.
 */
public class CommendFriendBean extends BaseHttpResponse {
}
