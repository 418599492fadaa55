/*
 * Decodes the data string into a TeenagerSet, which is read through getData rather than a
 * getDataBean method.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.TeenagerSet;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseTeenagerSet extends BaseHttpResponse {

    private TeenagerSet dataBean;

    public TeenagerSet getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            // A class literal is enough here because TeenagerSet has no generic parameters, unlike
            // the list responses that need a TypeToken.
            dataBean = JsonUtil.getBean(decrypt, TeenagerSet.class);
            return dataBean;
        }
    }

}
