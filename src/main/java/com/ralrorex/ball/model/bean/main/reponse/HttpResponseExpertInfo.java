/*
 * Decodes an ExpertsInfo object from data, with the same guard and per-call re-parse as the other
 * response wrappers here.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.ExpertsInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseExpertInfo extends BaseHttpResponse {
    private ExpertsInfo dataBean;

    public ExpertsInfo getDataBean() {
        // A zero signature or empty data leaves dataBean as it was, null until a call succeeds.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<ExpertsInfo>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
