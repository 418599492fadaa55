/*
 * Decodes a hot-word response into a HotWordBean, decrypting the inherited data with the inherited
 * signature when it does not start with { or [.
 */
package com.ralrorex.ball.model.bean.dynamic.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.dynamic.HotWordBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseHotWord extends BaseHttpResponse {
    public HotWordBean dataBean;

    public HotWordBean getDataBean() {
        // Zero signature or null/empty data returns the current field without decoding.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            // A payload such as {"hotWord":[...]} is parsed directly; any other leading character
            // means ciphertext.
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            this.dataBean = JsonUtil.getBean(s, new TypeToken<HotWordBean>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }
}
