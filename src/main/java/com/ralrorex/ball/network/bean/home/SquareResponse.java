package com.ralrorex.ball.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.SquareBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /postApi/post/getMoments and /postApi/post/search: one page of posts.
 */
public class SquareResponse extends BaseHttpResponse {
    private SquareBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public SquareBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, SquareBean.class);
        return dataBean;
    }
}
