/*
 * Wraps a reply holding one WarRecorderTotalInfo; getDataBean decodes the data string, decrypting
 * it with the signature unless it already looks like JSON.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.WarRecorderTotalInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseWarRecorderTotal extends BaseHttpResponse {

    public WarRecorderTotalInfo dataBean;

    public WarRecorderTotalInfo getDataBean() {
        // No decoding is attempted for a zero signature or empty data; the existing dataBean, null
        // unless assigned, is returned instead.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<WarRecorderTotalInfo>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
