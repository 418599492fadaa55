package com.ralrorex.ball.model.bean.room;

import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;
import com.ralrorex.ball.network.bean.RoomListBean;

import java.util.List;

/**
 * A search result: the matching rooms and users.
 */
public class UserRoom {
    public List<RoomListBean.DataBean.ListBean> roomList;
    public List<FollowFansBean> userList;
}
