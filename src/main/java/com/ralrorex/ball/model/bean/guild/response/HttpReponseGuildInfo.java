/*
 * Response wrapper that yields a single Guild, not a list, from data that is either plain JSON or
 * encrypted text.
 */
package com.ralrorex.ball.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.guild.Guild;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseGuildInfo extends BaseHttpResponse {
    public Guild dataBean;

    public Guild getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // A leading { or [ marks readable JSON; any other text is decrypted with signature,
            // then parsed through the Guild TypeToken.
            dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), new TypeToken<Guild>() {
            }.getType());
            return dataBean;
        }

        return dataBean;
    }
}
