package com.ralrorex.ball.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.TopicDetailBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /postApi/topic/info.
 */
public class TopicDetailResponse extends BaseHttpResponse {
    private TopicDetailBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public TopicDetailBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, TopicDetailBean.class);
        return dataBean;
    }
}
