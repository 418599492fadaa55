package com.ralrorex.ball.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.CommonPlayGameBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Decodes a common-game response into a list of CommonPlayGameBean.DataBean, reached only through
 * getDataBean since the field is private.
 */
public class HttpResponseCommGame extends BaseHttpResponse {
    private List<CommonPlayGameBean.DataBean> dataBean;

    public List<CommonPlayGameBean.DataBean> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            // Unlike the decrypting wrappers, data goes straight to JsonUtil with no decrypt step,
            // so it must already be JSON text.
            Type type = new TypeToken<List<CommonPlayGameBean.DataBean>>() {}.getType();
            this.dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        return dataBean;
    }
}
