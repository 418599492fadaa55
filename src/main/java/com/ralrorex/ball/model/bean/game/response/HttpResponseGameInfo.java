package com.ralrorex.ball.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.ball.network.bean.GameInfoBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * Decodes a game-info response straight from the inherited data string into a GameInfoBean, with
 * no decryption step.
 */
public class HttpResponseGameInfo extends BaseHttpResponse {
    private GameInfoBean dataBean;

    public GameInfoBean getDataBean() {
        // A nonzero signature and non-empty data are still required before parsing; otherwise the
        // private field is returned as is.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            Type type = new TypeToken<GameInfoBean>() {}.getType();
            this.dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        return dataBean;
    }
}
