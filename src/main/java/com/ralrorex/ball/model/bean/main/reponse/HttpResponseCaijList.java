/*
 * Parses a list of CaijBean from data, for responses whose payload is a JSON array rather than a
 * paged object.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.CaijBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseCaijList extends BaseHttpResponse {

    private List<CaijBean> dataBean;

    public List<CaijBean> getDataBean() {
        if(signature!=0 && !TextUtils.isEmpty(data)){
            // The TypeToken keeps the element type CaijBean, so the type handed to JsonUtil still
            // carries it despite erasure.
            java.lang.reflect.Type type = new TypeToken<List<CaijBean>>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
