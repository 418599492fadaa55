package com.ralrorex.ball.network.bean.login;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.QQLoginBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/login/loginWithQQ.
 */
public class QQLoginResponse extends BaseHttpResponse {
    private QQLoginBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public QQLoginBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, QQLoginBean.class);
        return dataBean;
    }
}
