/*
 * Runs a single user search when the screen is created and hands the result to the view. The
 * keyword is read from the intent in doGetArgsFromIntent and kept in searchWord. onCreate builds
 * the JSON body and posts it, and both callbacks switch to the activity's UI thread before
 * touching the view.
 */
package com.ralrorex.ball.module.voice.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.room.UserRoom;
import com.ralrorex.ball.module.voice.view.IViewSearchUsers;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * Presenter of the user search: searches the users whose name holds the keyword given under the
 * "args" extra, once the screen is created.
 */
public class VoiceSearchUsersPresenter extends ProgressPresenter<IViewSearchUsers> {

    private String searchWord;

    public VoiceSearchUsersPresenter(AppCompatActivity activity, IViewSearchUsers view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        searchWord = intent.getStringExtra("args");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // An empty or missing keyword sends nothing, so the view keeps whatever it shows.
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("searchWord", searchWord);
        // Paging is fixed at pageNum 1 and pageSize 30; nothing here asks for another page.
        object.addProperty("pageNum", 1);
        object.addProperty("pageSize", 30);
        HttpUtil.doPost("https://api.example/bw/voiceApi/room/search", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // runOnUiThread makes the parse and the view update run on the main thread, where
                // views must be touched.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response envelope is parsed first, then its data field is turned
                        // into a UserRoom for refreshData.
                        BaseHttpResponse response = HttpUtil.parseData(result, BaseHttpResponse.class);
                        getView().refreshData(JsonUtil.getBean(response.data, UserRoom.class));
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the progress indicator is hidden and the message passed to
                        // onFailure is shown as a toast.
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
