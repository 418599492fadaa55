package com.ralrorex.ball.network.bean.home;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.LabelBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/common/label.
 */
public class CommLabelResponse extends BaseHttpResponse {
    private LabelBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public LabelBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, LabelBean.class);
        return dataBean;
    }
}
