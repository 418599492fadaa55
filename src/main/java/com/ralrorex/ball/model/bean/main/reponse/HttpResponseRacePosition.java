/*
 * Decodes a RacePositionBean from the response data when getDataBean is called, using a TypeToken
 * for the target type.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RacePositionBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRacePosition extends BaseHttpResponse {
    private RacePositionBean dataBean;
    public RacePositionBean getDataBean() {
        // A zero signature or empty data skips the parse, so the field stays null until a call
        // passes.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RacePositionBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
