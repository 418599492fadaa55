/*
 * Parses the inherited data text into a page of follow or fans users.
 */
package com.ralrorex.ball.model.bean.addressbook.response;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseFollowFans extends BaseHttpResponse {

    private HttpResponseFollowFansPages dataBean;

    public HttpResponseFollowFansPages getDataBean() {
        // Signature 0 or empty data skips parsing and returns the last parsed page, or null.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Text not starting with { or [ is decrypted with signature first.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(decrypt, HttpResponseFollowFansPages.class);
            return dataBean;
        }
    }

}
