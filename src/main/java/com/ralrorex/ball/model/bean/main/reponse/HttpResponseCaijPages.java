/*
 * Decodes a paged CaijBean result: data becomes an HttpResponseCaij, whose list field receives the
 * entries.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseCaijPages extends BaseHttpResponse {
    private HttpResponseCaij dataBean;
    public HttpResponseCaij getDataBean() {
        // The guard and re-parse work as in the other wrappers here; a zero signature leaves the
        // page as null.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<HttpResponseCaij>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
