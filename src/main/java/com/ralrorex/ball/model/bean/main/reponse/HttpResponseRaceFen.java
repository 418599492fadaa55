/*
 * Decodes a RaceInterGralBean from the response's data string through JsonUtil when getDataBean is
 * called.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceInterGralBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRaceFen extends BaseHttpResponse {
    private RaceInterGralBean dataBean;

    public RaceInterGralBean getDataBean() {
        // Parses on every call that passes. A zero signature or empty data returns the earlier
        // value, null at first.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceInterGralBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
