/*
 * Turns the wallet response's data text into one ConvertInfo, first decrypting it when the
 * response has a nonzero signature and the text is not already JSON.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.ConvertInfo;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * The wallet's balances, as /orderApi/convert/info, currency and withdraw answer them.
 */
public class HttpResponseConvertInfo extends BaseHttpResponse {

    private ConvertInfo dataBean;

    public ConvertInfo getDataBean() {
        // A zero signature or empty data returns the field untouched, without parsing.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Text already starting with { or [ is not decrypted.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            // Each call reparses and overwrites the field.
            dataBean = JsonUtil.getBean(decrypt, ConvertInfo.class);
            return dataBean;
        }
    }

}
