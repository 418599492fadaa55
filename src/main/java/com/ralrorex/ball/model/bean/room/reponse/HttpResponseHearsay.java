/*
 * Turns the response's data text into a list of Hearsay entries, first decrypting the text when
 * the response carries a nonzero signature and the text is not already JSON.
 */
package com.ralrorex.ball.model.bean.room.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.room.Hearsay;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseHearsay extends BaseHttpResponse {

    private List<Hearsay> dataBean;

    public List<Hearsay> getDataBean() {
        // With a zero signature or empty data nothing is parsed, and the field is returned as it
        // stands.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        } else {
            // Text starting with { or [ counts as plain JSON and skips decryption.
            String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
            Type type = new TypeToken<List<Hearsay>>() {
            }.getType();
            // Each call parses again and overwrites the field.
            dataBean = JsonUtil.getBean(decrypt, type);
            return dataBean;
        }
    }

}
