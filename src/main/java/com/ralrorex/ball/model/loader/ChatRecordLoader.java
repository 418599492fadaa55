/*
 * Fetches chat records from "/chatApi/gchat/message/rec", using the request string stored under
 * the Bundle key "data". A response that has data is handed to the presenter only when that
 * presenter is a ChatNewPresenter.
 */
package com.ralrorex.ball.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.ball.module.message.presenter.ChatNewPresenter;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class ChatRecordLoader extends ProgressLoader<GetChatRecordBean, IPresenterProgress> {
    public ChatRecordLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public GetChatRecordBean loadInBackground(Bundle data) {
        // If the Bundle has no "data" entry, getString returns null, and that null is passed on as
        // the request string.
        return HttpUtil.getResponse("/chatApi/gchat/message/rec", data.getString("data"), GetChatRecordBean.class);
    }

    @Override
    public void onLoadFinished(GetChatRecordBean response) {
        // A null response, or one with null data, is dropped and no presenter method is called.
        if (response != null && response.data != null) {
            // Any other presenter type gets no callback.
            if(getPresenter() instanceof ChatNewPresenter){
                ((ChatNewPresenter) getPresenter()).setRecordList(response);
            }
        }
    }
}
