/*
 * Loads a paged reply list, toggles likes and posts comments or replies through HttpUtil POSTs,
 * relaying results to the stored view on its activity's UI thread. Like and reply requests return
 * early when UserManage reports no login, so the view gets no callback at all in that case. Each
 * callback checks the view and activity before posting, dropping results for a closed screen.
 */
package com.ralrorex.ball.module.voice.presenter;

import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.voice.contract.ReplyDetailContract;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.network.bean.ReplyListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class ReplyDetailPresenter implements ReplyDetailContract.Presenter {
    private ReplyDetailContract.View mView;

    public ReplyDetailPresenter(ReplyDetailContract.View view) {
        mView = view;
    }

    @Override
    public void replyList(String authorization, String userId, int pageNum, int pageSize, String targetId) {
        JsonObject params = new JsonObject();
        // userId is sent as a string here, unlike AddressBookPresenter, which parses it into a
        // number.
        params.addProperty("userId", userId);
        // The target's id comes from the targetId parameter; pageNum and pageSize pass through
        // unchanged.
        params.addProperty("id", targetId);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.example/bw/postApi/post/getReply", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String str) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens on the UI thread, inside the posted Runnable.
                            ReplyListBean bean = HttpUtil.parseData(str, ReplyListBean.class);
                            mView.replyListSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.replyListFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void likeOperator(String authorization, LikeWriteBean likeWriteBean) {
        // Not being logged in ends the call silently: no request is sent and neither
        // likeOperatorSuccess nor likeOperatorFail is called.
        if (UserManage.getInstance().notLogin()) return;
        // The request body is the LikeWriteBean serialized by JsonUtil.
        HttpUtil.doPost("https://api.example/bw/postApi/post/giveOrCancelPraise", JsonUtil.getJson(likeWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String str) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response body is not read, so the view learns only that the call
                            // succeeded.
                            mView.likeOperatorSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.likeOperatorFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void replyCommend(String authorization, ReplyCommendWriteBean bean) {
        // Same login guard as likeOperator: no request and no view callback when not logged in.
        if (UserManage.getInstance().notLogin()) return;
        // Uses BaseStringCallback, whose onFailure also supplies an int tag, unlike the
        // BaseCallback used above.
        HttpUtil.doPost("https://api.example/bw/postApi/post/createCommentOrReply", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String str) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.replyCommendSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int tag, String msg) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the message reaches the view; the tag from onFailure is not
                            // passed on.
                            mView.replyCommendFail(msg);
                        }
                    });
                }
            }
        });
    }

}
