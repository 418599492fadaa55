package com.ralrorex.ball.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.game.GameLogin;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

/**
 * Decodes a game-login response directly into a GameLogin, parsing the inherited data as plain
 * JSON without decryption.
 */
public class HttpResponseGameLogin extends BaseHttpResponse {
    private GameLogin dataBean;

    public GameLogin getDataBean() {
        // The signature only gates parsing here; zero signature or empty data returns the stored
        // value.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            Type type = new TypeToken<GameLogin>() {}.getType();
            this.dataBean = JsonUtil.getBean(data, type);
            return dataBean;
        }
        return dataBean;
    }
}
