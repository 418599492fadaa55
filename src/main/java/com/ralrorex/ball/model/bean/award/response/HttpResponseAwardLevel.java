/*
 * Wraps an award-level response: getDataBean turns the inherited data string into an AwardLevel,
 * parsing text that is plainly JSON directly and first decrypting anything else with the inherited
 * signature.
 */
package com.ralrorex.ball.model.bean.award.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.award.AwardLevel;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseAwardLevel extends BaseHttpResponse {
    public AwardLevel dataBean;

    public AwardLevel getDataBean() {
        // A zero signature or null/empty data skips parsing and returns the field unchanged, null
        // unless assigned elsewhere.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            // Only a first character of { or [ counts as JSON, so leading whitespace sends the
            // text to decrypt.
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            this.dataBean = JsonUtil.getBean(s, new TypeToken<AwardLevel>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }
}
