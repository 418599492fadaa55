package com.ralrorex.ball.network.bean;

import com.module.tools.network.bean.BaseHttpPageResponse;

import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;

import java.util.List;

/**
 * One page of posts; a search also carries the users whose name holds the word.
 */
public class SquareBean extends BaseHttpPageResponse {
    private List<DynamicBean> list;
    private List<FollowFansBean> userList;

    public List<DynamicBean> getList() {
        return list;
    }

    public List<FollowFansBean> getUserList() {
        return userList;
    }
}
