/*
 * Decodes a single CaijBean from the response data. The same bean also appears in list form in
 * HttpResponseCaijList and HttpResponseCaij.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.CaijBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseCaijDetail extends BaseHttpResponse {
    private CaijBean dataBean;
    public CaijBean getDataBean() {
        // Every call that passes this check parses again and replaces the cached field.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<CaijBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
