/*
 * Parses the data string into a UserSetBean, exposed through getData, decrypting it first when the
 * text is not already JSON.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.UserSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseUserSet extends BaseHttpResponse {

    private UserSetBean dataBean;

    public UserSetBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Each pass through this branch overwrites dataBean, so a later call with a zero
            // signature returns this parsed value.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(decrypt, UserSetBean.class);
            return dataBean;
        }
    }

}
