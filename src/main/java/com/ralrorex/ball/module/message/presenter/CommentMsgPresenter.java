/*
 * Drives a screen of interaction notices that lists and deletes either comment or like (thumb)
 * entries, chosen by the public type field. getComment posts a paged request and hands the parsed
 * entry list to the view. deleteNotice posts a delete and, on success, tells the view to drop the
 * row at the given position. Both callbacks switch to the UI thread of the context activity before
 * touching the view or showing a toast. The lifecycle hooks add nothing beyond the base
 * ProgressPresenter, so no request starts until getComment is called.
 */
package com.ralrorex.ball.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.view.IViewCommentMsg;
import com.ralrorex.ball.network.bean.InteractiveMsgBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 评论
 */
public class CommentMsgPresenter extends ProgressPresenter<IViewCommentMsg> {

    /**
     * Selects the endpoints and must be set before either method is called. getComment uses the
     * comment list when it is 1 and the thumb list otherwise. deleteNotice uses the thumb delete
     * when it is 2 and the comment delete otherwise. So 1 pairs comment listing with comment
     * deletion, and 2 pairs thumb with thumb.
     */
    public int type;

    public CommentMsgPresenter(AppCompatActivity context, IViewCommentMsg iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    /**
     * pageNum is sent as given and the page size is fixed at 20; the caller keeps track of which
     * page it wants next.
     */
    public void getComment(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 20);
        HttpUtil.doPost("https://api.example/bw" + (type == 1 ? "/userApi/user/info/comment" : "/userApi/user/info/thumb")
                , jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view gets bean.getData(), not the bean itself, and parsing
                                // happens on the UI thread inside the Runnable.
                                InteractiveMsgBean bean = HttpUtil.parseData(response, InteractiveMsgBean.class);
                                getView().setCommentData(bean.getData());
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failures only show a toast and do not call the view.
                                ToastUtil.show(errorMsg);
                            }
                        });
                    }
                });
    }

    /**
     * 删除回复点赞
     *
     * @param noticeId     消息id
     * @param pos          操作数据索引
     * @param noticeAction 操作类型
     */
    public void deleteNotice(final int noticeId, final int pos, final int noticeAction) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("noticeId", noticeId);
        jsonObject.addProperty("noticeAction", noticeAction);
        // noticeAction is passed through unchanged; only the endpoint depends on type.
        HttpUtil.doPost("https://api.example/bw" + (type == 2 ? "/userApi/notice/delete/thumb" : "/userApi/notice/delete/comment")
                , jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pos is captured when the request is sent, so the view removes
                                // whatever row sits at that index when the reply arrives; the list
                                // must not shift in between.
                                getView().removeData(pos);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(errorMsg);
                            }
                        });
                    }
                });
    }
}
