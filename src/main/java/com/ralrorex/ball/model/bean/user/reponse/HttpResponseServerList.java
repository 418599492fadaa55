/*
 * Response whose data string decodes into a HttpResponseServerPageList page of AuthPlayInfo items;
 * getDataBean performs that decoding on each call.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseServerList extends BaseHttpResponse {

    public HttpResponseServerPageList dataBean;

    public HttpResponseServerPageList getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Each call repeats the decryption and the parse and replaces dataBean, so callers
            // holding an earlier result keep the old object.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<HttpResponseServerPageList>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
