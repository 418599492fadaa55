/*
 * Wraps a reply carrying one SignDateInfo; getDataBean decrypts the data string if needed and
 * parses it through a TypeToken.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.SignDateInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseSignDate extends BaseHttpResponse {

    public SignDateInfo dataBean;

    public SignDateInfo getDataBean() {
        // This early return keeps an unsigned or empty reply from being parsed, leaving dataBean
        // as it was, null unless something assigned it.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<SignDateInfo>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
