/*
 * Decodes a RaceInterTeamSvgBean from the response data on demand, with the same guard as the
 * other response wrappers here.
 */
package com.ralrorex.ball.model.bean.main.reponse;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.main.RaceInterTeamSvgBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRaceTeamSvg extends BaseHttpResponse {
    private RaceInterTeamSvgBean dataBean;

    public RaceInterTeamSvgBean getDataBean() {
        // Parsing repeats each time the guard holds; when it fails the cached value, null before
        // any parse, comes back.
        if(signature!=0 && !TextUtils.isEmpty(data)){
            java.lang.reflect.Type type = new TypeToken<RaceInterTeamSvgBean>() {}.getType();
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }
}
