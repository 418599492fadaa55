/*
 * Loads follow or fan lists page by page, and follows or unfollows users, for the IViewFollowFans
 * view. Each request is a JSON POST through HttpUtil. Callbacks return early when the view or its
 * activity is gone; otherwise they run their work on that activity's UI thread. addressBook reads
 * getView().getToUserId(), so the view must be attached when it is called. makeFriend and unFriend
 * share one endpoint and differ only in the handle flag; on success, a follow refreshes its row
 * and an unfollow removes it.
 */
package com.ralrorex.ball.fragment.present;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.fragment.view.IViewFollowFans;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.addressbook.response.HttpResponseFollowFans;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class FollowFansPresenter extends ProgressPresenter<IViewFollowFans> {
    public FollowFansPresenter(AppCompatActivity activity, IViewFollowFans iView) {
        super(activity, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {
    }

    /**
     * pageNum is passed through unchanged with a fixed pageSize of 20, and the caller decides
     * which page to request.
     */
    public void addressBook(int subType,int pageNum, String search) {
        JsonObject object = new JsonObject();
        // userId comes from UserCache, while toUserId is read from the view at call time.
        object.addProperty("userId", UserCache.userId);
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", 20);
        object.addProperty("toUserId", getView().getToUserId());
        // The search field is added only when the key is non-empty, so null or "" sends no search
        // field at all.
        if (!TextUtils.isEmpty(search))
            object.addProperty("search", search);
        // subType 2 loads the fans list, anything else the follow list
        String url;
        if (subType == 2){
            url = "https://app-server.example/bw/userApi/friend/fans/list";
        }else {
            url = "https://app-server.example/bw/userApi/friend/follow/list";
        }
        HttpUtil.doPost(url, object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String msg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is parsed on the UI thread, and only its data bean is
                        // passed to refreshFollowFans.
                        HttpResponseFollowFans followFans = HttpUtil.parseData(msg, HttpResponseFollowFans.class);
                        getView().refreshFollowFans(followFans.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure text from the callback is shown as-is, and the progress
                        // indicator is hidden.
                        ToastUtil.show(msg);
                        getView().hideProgress();
                    }
                });
            }
        });
    }

    /**
     * Follows the user given by friend for the signed-in account, where pos is the adapter row
     * refreshed after success. Nothing is sent when UserManage reports no login.
     */
    public void makeFriend(String friend,int pos) {
        if (UserManage.getInstance().notLogin())
            return;
        AddFriendWriteBean writeBean = new AddFriendWriteBean();
        writeBean.setFriendId(friend);
        writeBean.setUserId(UserCache.userId + "");
        // Handle 0 marks a follow request; unFriend sends the same body with handle 1.
        writeBean.setHandle(0);

        // Uses BaseStringCallback, whose failure callback also receives an HTTP status code; this
        // method ignores it and only shows the message.
        HttpUtil.doPost("https://app-server.example/bw/userApi/friend/addFollow", JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String msg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, progress is hidden and a success toast is shown. refreshItem
                        // then gets the pos value captured when makeFriend was called, not one
                        // re-read from the list.
                        getView().hideProgress();
                        ToastUtil.show("关注成功");
                        getView().refreshItem(pos);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, final String errorMsg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Unfollows using the same endpoint and body as makeFriend, except with handle 1. position is
     * the row removed from the view on success, and nothing is sent while logged out.
     */
    public void unFriend(String friend,int position) {
        if (UserManage.getInstance().notLogin())
            return;
        AddFriendWriteBean writeBean = new AddFriendWriteBean();
        writeBean.setFriendId(friend);
        writeBean.setUserId(UserCache.userId + "");
        writeBean.setHandle(1);

        HttpUtil.doPost("https://app-server.example/bw/userApi/friend/addFollow", JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String msg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("取消关注成功");
                        // An unfollowed user is dropped from the list rather than redrawn, unlike
                        // the follow path, which calls refreshItem.
                        getView().removeItem(position);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, final String errorMsg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As in makeFriend, a failure hides progress and toasts the server's error
                        // text, leaving the list unchanged.
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }
}
