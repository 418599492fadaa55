/*
 * Decodes a RaceOddsBean from the response data each time getDataBean is called and the guard
 * passes.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceOddsBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseOdds  extends BaseHttpResponse {
    private RaceOddsBean dataBean;

    public RaceOddsBean getDataBean() {
        // A failed guard skips the assignment, so a previous result, or null, is what the caller
        // receives.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceOddsBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
