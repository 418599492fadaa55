package com.ralrorex.ball.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.DynamicBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /postApi/post/getPost: one post.
 */
public class DynamicDetailResponse extends BaseHttpResponse {
    private DynamicBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DynamicBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, DynamicBean.class);
        return dataBean;
    }
}
