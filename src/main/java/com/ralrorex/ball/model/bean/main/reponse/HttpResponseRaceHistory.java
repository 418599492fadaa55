/*
 * Decodes a RaceHistoryBean from data on demand, with the same non-zero signature and non-empty
 * data guard as the other wrappers.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceHistoryBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRaceHistory  extends BaseHttpResponse {
    private RaceHistoryBean dataBean;
    public RaceHistoryBean getDataBean() {
        if(signature!=0 && !TextUtils.isEmpty(data)){
            // The TypeToken supplies the target type to JsonUtil. The result replaces the cached
            // field on each successful pass.
            java.lang.reflect.Type type = new TypeToken<RaceHistoryBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
