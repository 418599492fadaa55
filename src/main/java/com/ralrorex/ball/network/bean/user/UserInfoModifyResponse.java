package com.ralrorex.ball.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.UserInfoModifyBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/user/updateBase.
 */
public class UserInfoModifyResponse extends BaseHttpResponse {
    private UserInfoModifyBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public UserInfoModifyBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, UserInfoModifyBean.class);
        return dataBean;
    }
}
