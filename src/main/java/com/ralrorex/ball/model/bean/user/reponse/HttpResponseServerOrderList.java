/*
 * Decodes the data string into a HttpResponseServerOrderPageList, which carries PlayOrderInfo
 * items along with paging fields, and keeps it in dataBean.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * 查询订单分页列表
 */
public class HttpResponseServerOrderList extends BaseHttpResponse {

    public HttpResponseServerOrderPageList dataBean;

    public HttpResponseServerOrderPageList getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // A leading { or [ marks the text as plain JSON; other text is treated as ciphertext
            // and decrypted using the signature before JsonUtil parses it.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<HttpResponseServerOrderPageList>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
