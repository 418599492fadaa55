/*
 * Turns the response's JSON data into a list of BasketZhiListBean entries. It parses again on
 * every getDataBean call rather than once.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.BasketZhiListBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseBasketZhi extends BaseHttpResponse {
    private List<BasketZhiListBean> dataBean;

    public List<BasketZhiListBean> getDataBean() {
        if(signature!=0 && !TextUtils.isEmpty(data)){
            // The anonymous TypeToken subclass keeps List<BasketZhiListBean> with its element type
            // at runtime, which a plain List.class would lose to erasure.
            java.lang.reflect.Type type = new TypeToken<List<BasketZhiListBean>>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
