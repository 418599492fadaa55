/*
 * Decodes a column response whose payload is a JSON array into a List of ColumnBean, decrypting
 * the inherited data first unless it already begins with { or [.
 */
package com.ralrorex.ball.model.bean.dynamic.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.dynamic.ColumnBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseColumn extends BaseHttpResponse {
    public List<ColumnBean> dataBean;

    public List<ColumnBean> getDataBean() {
        // With a zero signature or empty data the stored list, possibly null, is returned without
        // parsing.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            // The anonymous TypeToken subclass keeps the ColumnBean element type, so Gson builds
            // ColumnBean objects instead of generic maps.
            this.dataBean = JsonUtil.getBean(s, new TypeToken<List<ColumnBean>>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }
}
