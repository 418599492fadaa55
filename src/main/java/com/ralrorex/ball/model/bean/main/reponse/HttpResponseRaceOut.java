/*
 * Decodes a RaceOutBean from the data string through JsonUtil, guarded by the inherited signature
 * and data fields.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceOutBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRaceOut  extends BaseHttpResponse {
    private RaceOutBean dataBean;
    public RaceOutBean getDataBean() {
        // Each passing call parses again; a failing guard returns the cached bean, null if none
        // was ever parsed.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceOutBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
