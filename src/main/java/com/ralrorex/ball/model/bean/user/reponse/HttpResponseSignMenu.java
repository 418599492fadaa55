/*
 * Decodes the data string into an int array, decrypting it first when it does not begin with { or
 * [.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseSignMenu extends BaseHttpResponse {

    public int[] dataBean;

    public int[] getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            // The token requests int[], so the text must be a JSON array of numbers, for example
            // [1,2,3].
            Type type = new TypeToken<int[]>() {
            }.getType();
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
