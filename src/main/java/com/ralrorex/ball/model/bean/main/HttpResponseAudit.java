/*
 * Decodes response data into one CenterAudit, the wrapper for the isAudit value.
 */
package com.ralrorex.ball.model.bean.main;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseAudit extends BaseHttpResponse {
    private CenterAudit dataBean;

    public CenterAudit getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Unlike the list wrappers, this passes CenterAudit.class directly, because a
            // non-generic type needs no TypeToken.
            dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), CenterAudit.class);
            return dataBean;
        }
        return dataBean;
    }
}
