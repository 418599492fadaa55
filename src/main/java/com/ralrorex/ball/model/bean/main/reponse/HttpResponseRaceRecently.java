/*
 * Decodes a RaceRecentlyBean from data on each getDataBean call that passes the signature and data
 * guard.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceRecentlyBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRaceRecently extends BaseHttpResponse {
    private RaceRecentlyBean dataBean;
    public RaceRecentlyBean getDataBean() {
        // If the guard fails, the previously parsed bean, or null, is returned without touching
        // data.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceRecentlyBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
