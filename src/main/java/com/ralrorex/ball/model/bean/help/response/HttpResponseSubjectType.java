/*
 * Produces the SubjectType list for this response; dataBean is private, so getDataBean is its only
 * accessor here.
 */
package com.ralrorex.ball.model.bean.help.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.help.SubjectType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseSubjectType extends BaseHttpResponse {
    private List<SubjectType> dataBean;

    public List<SubjectType> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text beginning with { or [ is taken as JSON; other text is decrypted with signature,
            // then parsed into List<SubjectType>.
            dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), new TypeToken<List<SubjectType>>() {
            }.getType());
            return dataBean;
        }
        return dataBean;
    }
}
