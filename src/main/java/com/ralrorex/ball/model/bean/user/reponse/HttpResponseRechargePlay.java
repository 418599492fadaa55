/*
 * Decodes the data string into a String array by hand rather than through JsonUtil.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRechargePlay extends BaseHttpResponse {

    public String[] dataBean;

    public String[] getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        // Example: ["a","b"] has length 9, so substring(2, 7) gives a","b; removing quotes leaves
        // a,b, which splits into a and b. Text shorter than 4 characters, such as [], gives an
        // empty array, and [""] gives one empty string.
        String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        // strip the surrounding brackets and quotes, then split into items
        dataBean = decrypt.length() < 4 ? new String[0]
                : decrypt.substring(2, decrypt.length() - 2).replaceAll("\"", "").split(",");

        return dataBean;
    }

}
