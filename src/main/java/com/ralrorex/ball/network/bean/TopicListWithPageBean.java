package com.ralrorex.ball.network.bean;

import java.util.List;

/**
 * One page of topics (/postApi/topic/listWithPage), handed whole to the topic list view.
 */
public class TopicListWithPageBean {
    public List<TopicListBean.DataBean> list;
    public int pages;
}
