/*
 * Wraps an award-task response: getDataBean decodes the inherited data string into an AwardTask,
 * decrypting it with the inherited signature unless it already starts like JSON.
 */
package com.ralrorex.ball.model.bean.award.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.award.AwardTask;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseAwardTask extends BaseHttpResponse {
    public AwardTask dataBean;

    public AwardTask getDataBean() {
        // Every call with a nonzero signature and non-empty data decrypts and parses again,
        // replacing dataBean; otherwise the stored value is returned.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            this.dataBean = JsonUtil.getBean(s, new TypeToken<AwardTask>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }
}
