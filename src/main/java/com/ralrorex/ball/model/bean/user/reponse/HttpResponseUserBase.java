/*
 * Parses the data string into a UserBaseInfoBean held in a private dataBean, reachable only
 * through getDataBean.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseUserBase extends BaseHttpResponse {

    private UserBaseInfoBean dataBean;

    public UserBaseInfoBean getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Text starting with { or [ skips AESEncoder.decrypt; otherwise it is decrypted with
            // the signature before parsing.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(decrypt, UserBaseInfoBean.class);
            return dataBean;
        }
    }

}
