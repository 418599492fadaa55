package com.ralrorex.ball.model.bean.addressbook.response;

import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * One page of /userApi/friend/{follow,fans}/list; paging fields come from BaseHttpPageResponse.
 */
public class HttpResponseFollowFansPages extends BaseHttpPageResponse {

    public List<FollowFansBean> list;

}
