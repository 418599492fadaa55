/*
 * Sends the Bundle's "data" string to "/voiceApi/room/relation" and reads the reply as a plain
 * BaseHttpResponse. Nothing is done with the response when loading finishes.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RelationLoader extends ProgressLoader<BaseHttpResponse, IPresenterProgress> {

    public RelationLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    /**
     * Overwritten from the Bundle's "type" int on each load, and set to 0 when that key is absent.
     */
    int type;
    @Override
    public BaseHttpResponse loadInBackground(Bundle data) {
        type = data.getInt("type");
        return HttpUtil.getResponse("/voiceApi/room/relation", data.getString("data"), BaseHttpResponse.class);
    }

    /**
     * Empty, so no presenter hears about the result.
     */
    @Override
    public void onLoadFinished(BaseHttpResponse response) {
    }
}
