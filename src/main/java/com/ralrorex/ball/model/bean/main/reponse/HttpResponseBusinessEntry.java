/*
 * Parses the inherited data string into a list of BusinessEntry on demand. The field holds
 * whatever the latest call that passed the guard produced.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.BusinessEntry;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseBusinessEntry extends BaseHttpResponse {
    private List<BusinessEntry> dataBean;


    public List<BusinessEntry> getDataBean() {
        // A zero signature or empty data skips parsing, so a first call in that state returns
        // null, not an empty list.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<List<BusinessEntry>>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
