/*
 * Decodes the data string into a list of WearBg and stores it in dataBean, decrypting first when
 * the text does not begin with { or [.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.WearBg;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseWearBg extends BaseHttpResponse {

    public List<WearBg> dataBean;

    public List<WearBg> getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            // The anonymous TypeToken preserves List<WearBg> at runtime so JsonUtil can build the
            // list elements as WearBg.
            Type type = new TypeToken<List<WearBg>>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
