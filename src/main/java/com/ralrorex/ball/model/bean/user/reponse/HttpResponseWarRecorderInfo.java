/*
 * Decodes the data string into a HttpResponseWarRecorder page, so the paged WarRecorderInfo list
 * arrives nested inside this response's data.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseWarRecorderInfo extends BaseHttpResponse {

    public HttpResponseWarRecorder dataBean;

    public HttpResponseWarRecorder getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Decryption runs only for text that does not open with { or [, and the resulting text
            // is parsed with the HttpResponseWarRecorder token.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<HttpResponseWarRecorder>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
