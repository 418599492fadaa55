/*
 * Paged payload whose list holds RewardBean items, produced by HttpResponseBaseReward.getDataBean.
 */
package com.ralrorex.ball.model.bean.award.response;

import com.ralrorex.ball.model.bean.award.RewardBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseReward extends BaseHttpPageResponse{

    public List<RewardBean> list;
}
