/*
 * Decodes a RaceInterSurveyBean from the inherited data string through JsonUtil, parsing again on
 * every passing call.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceInterSurveyBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRaceSurvey extends BaseHttpResponse {
    private RaceInterSurveyBean dataBean;

    public RaceInterSurveyBean getDataBean() {
        // A non-zero signature and non-empty data are both required; otherwise the cached field,
        // which may be null, is returned.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceInterSurveyBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
