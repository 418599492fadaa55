package com.ralrorex.ball.model.bean.game.response;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * Decodes a paged news response into HttpResponseNewsList, parsing the inherited data directly as
 * JSON without decryption.
 */
public class HttpResponseNewsListPages extends BaseHttpResponse {
    private HttpResponseNewsList dataBean;

    public HttpResponseNewsList getDataBean() {
        // Parsing needs a nonzero signature and non-empty data; otherwise the private field is
        // returned unchanged.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            Type type = new TypeToken<HttpResponseNewsList>() {}.getType();
            this.dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        return dataBean;
    }
}
