package com.ralrorex.ball.network.bean.login;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.RegisterInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/account/regist.
 */
public class RegisterUserInfoResponse extends BaseHttpResponse {
    private RegisterInfoBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public RegisterInfoBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, RegisterInfoBean.class);
        return dataBean;
    }
}
