/*
 * Reads a list of RaceGuessTypeBean from the data string lazily, when getDataBean is called.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceGuessTypeBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseGuessType  extends BaseHttpResponse {
    private List<RaceGuessTypeBean> dataBean;

    public List<RaceGuessTypeBean> getDataBean() {

        // The data is parsed only when signature is non-zero and data is not empty. Otherwise the
        // cached field is returned, which may be null.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<List<RaceGuessTypeBean>>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
