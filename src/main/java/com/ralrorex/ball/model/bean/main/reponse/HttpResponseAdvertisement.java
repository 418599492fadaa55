/*
 * Decodes the response's JSON data string into one AdvertisementBean when getDataBean is called,
 * using the shared JsonUtil helper.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.AdvertisementBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseAdvertisement extends BaseHttpResponse {
    private AdvertisementBean dataBean;
    public AdvertisementBean getDataBean() {
        // Parsing runs only for a non-zero signature and non-empty data. Otherwise the last parsed
        // value is returned, which is null if no call has parsed yet.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<AdvertisementBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
