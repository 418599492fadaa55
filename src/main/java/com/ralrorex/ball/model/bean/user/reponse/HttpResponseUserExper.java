/*
 * Decodes a list of UserBaseInfoBean from the data string and caches it in a private dataBean,
 * which getDataBean returns.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseUserExper extends BaseHttpResponse {

    private List<UserBaseInfoBean> dataBean;

    public List<UserBaseInfoBean> getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            // The TypeToken subclass retains the list's element type, so UserBaseInfoBean survives
            // erasure and reaches JsonUtil.
            Type type = new TypeToken<List<UserBaseInfoBean>>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
