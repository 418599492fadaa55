/*
 * Decodes a ranking reply into a list of RankInfo and stores the list in dataBean, decrypting the
 * data string unless it already begins as JSON.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.user.RankInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseRank extends BaseHttpResponse {

    public List<RankInfo> dataBean;

    public List<RankInfo> getDataBean() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        String decrypt = !data.startsWith("{") && !data.startsWith("[") ? AESEncoder.decrypt(signature, data) : data;
        // The anonymous TypeToken keeps the List<RankInfo> element type, which a plain class
        // literal would lose to erasure.
        Type type = new TypeToken<List<RankInfo>>() {
        }.getType();
        dataBean = JsonUtil.getBean(decrypt, type);

        return dataBean;
    }

}
