/*
 * Wraps a game-room response that may arrive in two shapes over the same data: getDataBean parses
 * it as the paged HttpResponseGameRoom object, getDataBeanList as a bare array of GameRoom. The
 * caller must pick the getter matching the payload, since the other type will not fit. Both
 * getters share the inherited data and signature and decrypt independently when the text does not
 * begin with { or [, and each writes only its own field.
 */
package com.ralrorex.ball.model.bean.game.response;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.game.GameRoom;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseBaseGameRoom extends BaseHttpResponse{

    public List<GameRoom> list;

    public HttpResponseGameRoom dataBean;

    /**
     * 当成实体类接收
     */
    public HttpResponseGameRoom getDataBean() {
        // Zero signature or empty data returns the stored page object untouched.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            this.dataBean = JsonUtil.getBean(s, new TypeToken<HttpResponseGameRoom>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }

    /**
     * 当成列表接收
     */
    public List<GameRoom> getDataBeanList() {
        // Same guard as getDataBean; it fills list, leaving dataBean alone.
        if (signature != 0 && !TextUtils.isEmpty(data))
        {
            String s = data;
            if (!this.data.startsWith("{") && !this.data.startsWith("["))
            {
                s = AESEncoder.decrypt(signature, this.data);
            }
            // A payload like [{...},{...}] yields one GameRoom per array element.
            this.list = JsonUtil.getBean(s, new TypeToken<List<GameRoom>>() {}.getType());
            return list;
        }
        return list;
    }
}
