package com.ralrorex.ball.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.StrangerBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Reply of /userApi/user/getStrangerDetail and /userApi/user/info/main for another user.
 */
public class StrangerResponse extends BaseHttpResponse {
    private StrangerBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public StrangerBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String json = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        dataBean = JsonUtil.getBean(json, StrangerBean.class);
        return dataBean;
    }

    /**
     * The same reply under the name AddFriendPresenter reads.
     */
    public StrangerBean getDataBean() {
        return getData();
    }
}
