/*
 * Requests the emoticon list from "/voiceApi/gift/getEmoticonList", using the Bundle's "data"
 * string, and reads the reply as HttpResponseRoomAction2. The finished response is not passed on.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.model.bean.room.reponse.HttpResponseRoomAction2;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomActionLoader extends ProgressLoader<HttpResponseRoomAction2, IPresenterProgress> {
    public RoomActionLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomAction2 loadInBackground(Bundle data) {
        // If the "data" key is absent, a null request string is sent.
        return HttpUtil.getResponse("/voiceApi/gift/getEmoticonList", data.getString("data"), HttpResponseRoomAction2.class);
    }

    /**
     * Empty body, so the loaded list reaches no presenter from here.
     */
    @Override
    public void onLoadFinished(HttpResponseRoomAction2 response) {
    }
}
