/*
 * Decodes a QuanBean page: data becomes an HttpResponseQuanList, so callers read the entries from
 * its list field.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseQuanPages extends BaseHttpResponse {
    private HttpResponseQuanList dataBean;
    public HttpResponseQuanList getDataBean() {
        // The guard requires a non-zero signature and non-empty data. Without both, the cached
        // page, null at first, is returned.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<HttpResponseQuanList>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
