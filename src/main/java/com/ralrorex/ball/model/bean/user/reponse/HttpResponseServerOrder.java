/*
 * Decodes the data string into a ServerOrder, decrypting it with the signature unless it already
 * starts with { or [.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.ServerOrder;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * 下单
 */
public class HttpResponseServerOrder extends BaseHttpResponse {

    public ServerOrder dataBean;

    public ServerOrder getDataBean() {
        // When signature is 0 or data is empty, no decoding happens and the stored dataBean,
        // possibly null, is returned.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<ServerOrder>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
