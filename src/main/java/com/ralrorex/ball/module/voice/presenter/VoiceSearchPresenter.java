/*
 * Backs a voice search screen through the ProgressPresenter base class. On create it loads hot
 * words, getIn runs a paged keyword search over posts, and makeFriend follows a user and refreshes
 * that row. Requests are JSON POSTs carrying the current user from UserCache. Responses are parsed
 * on the UI thread and passed to the IViewVoiceSearch view obtained from getView(). Each failure
 * callback hides the progress indicator and shows the message as a toast.
 */
package com.ralrorex.ball.module.voice.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.dynamic.response.HttpResponseHotWord;
import com.ralrorex.ball.module.voice.view.IViewVoiceSearch;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.home.SquareResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class VoiceSearchPresenter extends ProgressPresenter<IViewVoiceSearch> {

    /**
     * Set from the launching intent's id extra; it is null when that extra is absent.
     */
    public String id;

    public VoiceSearchPresenter(AppCompatActivity activity_, IViewVoiceSearch view) {
        super(activity_, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        this.id = intent.getStringExtra("id");
    }


    /**
     * Empty and without a super call; data loading starts once from onCreate instead.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // The base onCreate runs first, before getHot starts the hot-word request.
        super.onCreate(savedInstanceState, intent);
        getHot();
    }

    public void getIn(String searchWord, int pageNum) {
        // TextUtils.isEmpty covers both null and "", so a blank search returns before any request
        // and the view gets no callback.
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("searchWord", searchWord);
        object.addProperty("pageNum", pageNum);
        // The page size is fixed at 30 whatever the caller asks for, so pageNum counts pages of 30
        // results.
        object.addProperty("pageSize", 30);
        HttpUtil.doPost("https://api.example/bw/postApi/post/search", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SquareResponse squareResponse = HttpUtil.parseData(result, SquareResponse.class);
                        // Search results are parsed with SquareResponse, the same response type
                        // the moments feed uses, so the view receives the same data type for both.
                        getView().refreshData(squareResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure( String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is hidden only on failure here; the success path leaves that to
                        // refreshData.
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Private and called only from onCreate, so hot words are requested once per creation of the
     * presenter.
     */
    private void getHot(){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/postApi/post/hot/word", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseHotWord msg = HttpUtil.parseData(result, HttpResponseHotWord.class);
                        // Only the data bean from the parsed HttpResponseHotWord reaches
                        // refreshHot.
                        getView().refreshHot(msg.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure( String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }



    /**
     * 关注
     *
     * @param id
     */
    public void makeFriend(String id,int pos) {
        // The friend id is the followed user's id, and the current user from UserCache is the
        // follower.
        AddFriendWriteBean addFriendWriteBean = new AddFriendWriteBean();
        addFriendWriteBean.setFriendId(id);
        // Concatenating onto "" turns UserCache.userId into the String the bean setter takes.
        addFriendWriteBean.setUserId("" + UserCache.userId);
        // handle is always sent as 0 from this method.
        addFriendWriteBean.setHandle(0);
        HttpUtil.doPost("https://api.example/bw/userApi/friend/addFollow", JsonUtil.getJson(addFriendWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is hidden before the fixed success toast, and then only the
                            // row at pos is refreshed.
                            getView().hideProgress();
                            ToastUtil.show("关注成功");
                            // pos never goes to the server; the callback keeps it so that only the
                            // matching list row is redrawn after the follow succeeds.
                            getView().refreshItem(pos);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, final String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the server's message is shown instead of the success
                            // text, and the row is left unchanged.
                            getView().hideProgress();
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

}
