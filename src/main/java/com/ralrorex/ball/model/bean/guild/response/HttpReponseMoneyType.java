/*
 * Response wrapper whose getDataBean yields one MoneyType, parsed again on each call while
 * signature is nonzero and data is non-empty.
 */
package com.ralrorex.ball.model.bean.guild.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.guild.MoneyType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseMoneyType extends BaseHttpResponse {
    public MoneyType dataBean;

    public MoneyType getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // For example, data "{...}" is parsed directly, while text not starting with { or [
            // first goes to AESEncoder.decrypt with signature.
            dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), new TypeToken<MoneyType>() {
            }.getType());
            return dataBean;
        }

        return dataBean;
    }
}
