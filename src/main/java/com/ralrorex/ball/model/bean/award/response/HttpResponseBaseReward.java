/*
 * Decodes a reward response into the paged HttpResponseReward payload, decrypting the inherited
 * data with the inherited signature when it does not begin with { or [.
 */
package com.ralrorex.ball.model.bean.award.response;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseBaseReward extends BaseHttpResponse {
    public HttpResponseReward dataBean;

    public HttpResponseReward getDataBean() {
        // Zero signature or empty data returns the field as is, without parsing.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            // The TypeToken gives Gson the exact target type, so the page fields and the
            // RewardBean list are filled in one parse.
            this.dataBean = JsonUtil.getBean(s, new TypeToken<HttpResponseReward>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }
}
