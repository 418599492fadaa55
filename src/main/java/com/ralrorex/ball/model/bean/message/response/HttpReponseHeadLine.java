/*
 * Parses the inherited data text into the hot-square headline.
 */
package com.ralrorex.ball.model.bean.message.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.message.HeadLine;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseHeadLine extends BaseHttpResponse {

    private HeadLine dataBean;

    public HeadLine getDataBean() {
        // Signature 0 or empty data skips parsing and returns the last parsed headline, or null.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Text not starting with { or [ is decrypted with signature first.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(decrypt, HeadLine.class);
            return dataBean;
        }
    }

}
