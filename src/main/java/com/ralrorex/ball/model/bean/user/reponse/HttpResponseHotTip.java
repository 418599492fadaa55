package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * The answer of /userApi/tip/isTip. The (decrypted) data text is handed on as it is; the mine
 * tab's dot shows when it contains "true".
 */
public class HttpResponseHotTip extends BaseHttpResponse {

    private String dataBean;

    public String getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            dataBean = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            return dataBean;
        }
    }

}
