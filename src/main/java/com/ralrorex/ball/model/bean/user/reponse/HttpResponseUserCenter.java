/*
 * Turns the data string into a UserBean, decrypting it with the signature first unless it already
 * starts with { or [.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.UserBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseUserCenter extends BaseHttpResponse {

    public UserBean dataBean;

    public UserBean getDataBean() {
        // A zero signature or empty data returns the current dataBean without reading data.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(decrypt, UserBean.class);
            return dataBean;
        }
    }

}
