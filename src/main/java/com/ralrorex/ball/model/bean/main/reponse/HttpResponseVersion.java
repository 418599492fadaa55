/*
 * Decodes a Version bean from the response's data string when getDataBean is called.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.Version;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseVersion extends BaseHttpResponse {
    private Version dataBean;

    public Version getDataBean() {
        // Parses only with a non-zero signature and non-empty data. Otherwise the last result, or
        // null, is returned.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<Version>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
