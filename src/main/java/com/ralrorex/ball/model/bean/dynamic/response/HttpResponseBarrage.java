/*
 * Decodes a barrage response into a BarrageBean: if the inherited data begins with { or [ it is
 * parsed as JSON, otherwise it is decrypted with the inherited signature first.
 */
package com.ralrorex.ball.model.bean.dynamic.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.dynamic.BarrageBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseBarrage extends BaseHttpResponse {
    public BarrageBean dataBean;

    public BarrageBean getDataBean() {
        // Zero signature, or null or empty data, skips all work and returns whatever dataBean
        // already holds.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            // Each qualifying call decrypts and parses again rather than reusing the earlier
            // result.
            this.dataBean = JsonUtil.getBean(s, new TypeToken<BarrageBean>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }
}
