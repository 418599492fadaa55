/*
 * Turns the response data into a List of Guild objects, parsing again on each qualifying call and
 * keeping the latest result in dataBean.
 */
package com.ralrorex.ball.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.guild.Guild;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpReponseGuild extends BaseHttpResponse {
    public List<Guild> dataBean;

    public List<Guild> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), new TypeToken<List<Guild>>() {
            }.getType());
            return dataBean;
        }

        // With signature 0 or empty data nothing is parsed, and the last stored list, or null,
        // comes back.
        return dataBean;
    }
}
