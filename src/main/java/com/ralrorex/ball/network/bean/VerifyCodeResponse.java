package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/login/loginForPwd.
 */
public class VerifyCodeResponse extends BaseHttpResponse {
    private VerifyCodeLoginBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public VerifyCodeLoginBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, VerifyCodeLoginBean.class);
        return dataBean;
    }
}
