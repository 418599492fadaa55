/*
 * Decodes a CaijPayInfoBean from data on demand through JsonUtil. The inherited signature and data
 * fields guard the parse.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.CaijPayInfoBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseCaijiPayInfo extends BaseHttpResponse {
    private CaijPayInfoBean dataBean;

    public CaijPayInfoBean getDataBean() {
        // If the signature is never non-zero the field is never assigned, so the getter keeps
        // returning null.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<CaijPayInfoBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
