/*
 * Parses a list of ComboInfo, a bean from the user package, from the response data each time
 * getDataBean runs.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.ComboInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseComboList extends BaseHttpResponse {
    private List<ComboInfo> dataBean;

    public List<ComboInfo> getDataBean() {
        if(signature!=0 && !TextUtils.isEmpty(data)){
            // Both conditions must hold before parsing. When either fails, the earlier list, or
            // null, is returned unchanged.
            java.lang.reflect.Type type = new TypeToken<List<ComboInfo>>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
