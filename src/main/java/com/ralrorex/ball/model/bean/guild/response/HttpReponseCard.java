/*
 * Decodes the response body into a list of Bank entries, caches it in dataBean and returns it from
 * getDataBean.
 */
package com.ralrorex.ball.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.guild.Bank;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpReponseCard extends BaseHttpResponse {
    public List<Bank> dataBean;

    public List<Bank> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Bodies starting with { or [ are parsed as they are; others go through
            // AESEncoder.decrypt with signature first, then parse into List<Bank>.
            dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), new TypeToken<List<Bank>>() {
            }.getType());

            return dataBean;
        }

        return dataBean;
    }
}
