package com.ralrorex.ball.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.BindListBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/account/bindList.
 */
public class BindListResponse extends BaseHttpResponse {
    private BindListBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public BindListBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, BindListBean.class);
        return dataBean;
    }
}
