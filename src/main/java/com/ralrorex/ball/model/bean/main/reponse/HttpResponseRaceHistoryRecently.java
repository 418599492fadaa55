/*
 * Decodes a RaceHistoryRecentlyBean from the response data each time getDataBean is called and the
 * guard holds.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceHistoryRecentlyBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRaceHistoryRecently  extends BaseHttpResponse {
    private RaceHistoryRecentlyBean dataBean;

    public RaceHistoryRecentlyBean getDataBean() {
        // When signature is zero or data is null or empty, nothing is parsed and the field keeps
        // its previous value, null at first.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceHistoryRecentlyBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
