/*
 * Response for a CallPhoneInfo payload: getDataBean decrypts the data string when needed, parses
 * it with JsonUtil and keeps the parsed object in dataBean.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.CallPhoneInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponsePhone extends BaseHttpResponse {

    public CallPhoneInfo dataBean;

    public CallPhoneInfo getDataBean() {
        // A zero signature or empty data skips parsing and returns whatever dataBean already
        // holds, which is null unless it was set earlier.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<CallPhoneInfo>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
