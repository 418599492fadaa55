package com.ralrorex.ball.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.game.GameRoom;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Decodes a single game-room response into one GameRoom, decrypting the inherited data with the
 * inherited signature when it does not start with { or [.
 */
public class HttpResponseGameRoomSingle extends BaseHttpResponse {

    public GameRoom dataBean;

    public GameRoom getDataBean() {
        // Zero signature or null/empty data skips decoding and returns the public field as it
        // stands.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            // Every qualifying call re-decrypts and re-parses, replacing the earlier dataBean.
            this.dataBean = JsonUtil.getBean(s, new TypeToken<GameRoom>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }
}
