package com.ralrorex.ball.model.bean.user.reponse;

import com.ralrorex.ball.model.bean.user.PlayOrderInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * 查询订单分页列表
 */
public class HttpResponseServerOrderPageList extends BaseHttpPageResponse {

    /**
     * 陪玩订单集合
     */
    public List<PlayOrderInfo> list;

}
