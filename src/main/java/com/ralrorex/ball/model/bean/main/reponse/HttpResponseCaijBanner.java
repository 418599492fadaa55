/*
 * Decodes a CaijBanner list from the data string when getDataBean is called. Callers get null if
 * nothing was ever parsed.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.CaijBanner;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseCaijBanner extends BaseHttpResponse {
    private List<CaijBanner> dataBean;
    public List<CaijBanner> getDataBean() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // skips the parse.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<List<CaijBanner>>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
