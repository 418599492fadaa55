package com.ralrorex.ball.network.bean.room;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.GetChatSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /chatApi/gchat/setting/info.
 */
public class GetChatSetResponse extends BaseHttpResponse {
    private GetChatSetBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public GetChatSetBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, GetChatSetBean.class);
        return dataBean;
    }
}
