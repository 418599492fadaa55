/*
 * Holds a reply whose data string encodes one OrderNumInfo; getDataBean decodes it on every call
 * and caches the result in dataBean.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.OrderNumInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseOrderNum extends BaseHttpResponse {

    public OrderNumInfo dataBean;

    public OrderNumInfo getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Only text that does not open with { or [ goes through AESEncoder.decrypt with the
            // signature; JSON-looking text is parsed directly.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<OrderNumInfo>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
