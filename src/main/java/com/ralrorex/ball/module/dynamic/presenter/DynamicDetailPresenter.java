/*
 * Drives a post detail screen by sending HTTP POST requests and reporting each outcome back to an
 * IViewDynamicDetail. Every public request method builds a JSON body, either by hand or by
 * serializing a write bean through JsonUtil, and sends it with HttpUtil.doPost. Its callback drops
 * the result if the view or its activity is gone, and otherwise switches to the UI thread before
 * it parses the response and calls the matching success or fail method. The like, reply, delete,
 * hide, block, follow and collect calls return early, with no request and no callback, when
 * UserManage reports that no user is logged in. Building the presenter at once requests the first
 * page of comments.
 */
package com.ralrorex.ball.module.dynamic.presenter;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.dynamic.view.IViewDynamicDetail;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.CommentListBean;
import com.ralrorex.ball.network.bean.ForwardListBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.network.bean.home.DynamicDetailResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class DynamicDetailPresenter extends ProgressPresenter<IViewDynamicDetail> {

    /**
     * The view must be able to answer getDynamicId during construction, because the first comment
     * page (pageNum 1, pageSize 10) for the cached user is requested here. getView() returns iView
     * only after super has stored it. UserCache.userId + "" turns the id into the String that
     * commentList expects.
     */
    public DynamicDetailPresenter(AppCompatActivity context, IViewDynamicDetail iView) {
        super(context, iView);
        commentList(UserCache.userId + "", 1, 10, getView().getDynamicId());
    }

    /**
     * Starting the screen loads nothing more; the only automatic request is the comment load fired
     * from the constructor.
     */
    @Override
    public void onStart() {

    }

    /**
     * 动态请求
     */
    public void dynamicDetail(String userId, final String id) {
        // The body carries the caller's userId and the post id. No login check is made, so this
        // request is sent whether or not a user is logged in.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("id", id);
        // BaseCallback's onFailure takes only a message, while the BaseStringCallback used by most
        // later methods also passes a code.
        HttpUtil.doPost("https://api.example/bw/postApi/post/getPost", jsonObject.toString(), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                // A response can arrive after the screen has been closed. If the view or its
                // activity is gone, the result is dropped here so no callback reaches a finished
                // screen.
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Parsing happens inside the UI-thread runnable. Only the response's data
                        // part, not the whole response object, is passed to dynamicDetailSuccess.
                        DynamicDetailResponse dynamicDetailResponse = HttpUtil.parseData(result, DynamicDetailResponse.class);
                        getView().dynamicDetailSuccess(dynamicDetailResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        getView().dynamicDetailFail(message);
                    }
                });
            }
        });

    }

    /**
     * The body is the write bean serialized to JSON. The success callback carries no data, so the
     * view has to update its own like state.
     */
    public void likeOperator(LikeWriteBean writeBean) {
        if (UserManage.getInstance().notLogin()) return;
        HttpUtil.doPost("https://api.example/bw/postApi/post/giveOrCancelPraise", JsonUtil.getJson(writeBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        getView().likeOperatorSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().likeOperatorFail(message);
                    }
                });
            }
        });

    }

    /**
     * The constructor calls this with pageNum 1 and pageSize 10; further pages use the same postId
     * with a higher pageNum. Unlike dynamicDetail, this passes the whole parsed CommentListBean to
     * the view.
     */
    public void commentList(String myUserId, int pageNum, int pageSize, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", myUserId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("id", postId);
        HttpUtil.doPost("https://api.example/bw/postApi/post/getComment", jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        CommentListBean commentListBean =
                                HttpUtil.parseData(result, CommentListBean.class);
                        getView().commentListSuccess(commentListBean);
                    }
                });
            }

            // The numeric code is received but not used; only the message reaches commentListFail.
            @Override
            public void onFailure(int code, final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().commentListFail(message);
                    }
                });
            }
        });
    }

    /**
     * The body has the same four fields as commentList. It is posted to the getPraise endpoint,
     * and the response is parsed as a ForwardListBean.
     */
    public void forwardList(String myUserId, int pageNum, int pageSize, String postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", myUserId);
        jsonObject.addProperty("id", postId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);

        // Key order in the JSON object differs from commentList. This has no effect on the meaning
        // of the JSON object sent.
        HttpUtil.doPost("https://api.example/bw/postApi/post/getPraise", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ForwardListBean forwardListBean =
                                HttpUtil.parseData(result, ForwardListBean.class);
                        getView().forwardListSuccess(forwardListBean);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().forwardListFail(message);
                    }
                });
            }
        });
    }

    /**
     * When no user is logged in, this returns before any request, so the view gets neither
     * replyCommendSuccess nor replyCommendFail and must not wait for one.
     */
    public void replyCommend(ReplyCommendWriteBean replyCommendWriteBean) {
        if (UserManage.getInstance().notLogin()) return;
        HttpUtil.doPost("https://api.example/bw/postApi/post/createCommentOrReply", JsonUtil.getJson(replyCommendWriteBean), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().replyCommendSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().replyCommendFail(message);
                    }
                });
            }
        });
    }

    /**
     * The userId comes from the caller rather than from UserCache. The post is identified by id,
     * and success carries no data.
     */
    public void deleteDynamic(String userId, String id) {
        if (UserManage.getInstance().notLogin()) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("id", id);
        HttpUtil.doPost("https://api.example/bw/postApi/post/deletePost", jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        getView().deleteDynamicSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().deleteDynamicFail(message);
                    }
                });
            }
        });

    }

    /**
     * The request body holds only two fields: userId, filled with hideId, and postId.
     */
    public void hideOrBlock(String mineId, String hideId, String postId) {
        if (UserManage.getInstance().notLogin()) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", hideId);
        jsonObject.addProperty("postId", postId);
        HttpUtil.doPost("https://api.example/bw/postApi/post/shield", jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        getView().hideOrBlockSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideOrBlockFail(message);
                    }
                });
            }
        });
    }

    /**
     * The request body is built only from the serialized BlockShieldWriteBean, and the result goes
     * to blockOrShieldSuccess or blockOrShieldFail.
     */
    public void blockOrShield(String myUserId, BlockShieldWriteBean blockShieldWriteBean) {
        if (UserManage.getInstance().notLogin()) return;
        HttpUtil.doPost("https://api.example/bw/userApi/blacklist/pullBlack", JsonUtil.getJson(blockShieldWriteBean), new BaseStringCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().blockOrShieldSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().blockOrShieldFail(message);
                    }
                });
            }
        });
    }

    /**
     * Success goes to addFriendSuccess, but a failure never reaches the view. Its message is only
     * shown as a toast on the UI thread.
     */
    public void addFriend(AddFriendWriteBean addFriendWriteBean) {
        if (UserManage.getInstance().notLogin()) return;
        HttpUtil.doPost("https://api.example/bw/userApi/friend/addFollow", JsonUtil.getJson(addFriendWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                // The lambda replaces the anonymous Runnable used above and behaves the same way,
                // running on the UI thread after the view check.
                getView().getActivity_().runOnUiThread(() -> getView().addFriendSuccess());
            }

            @Override
            public void onFailure(String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
            }
        });
    }

    /**
     * The action chooses the endpoint: 1 adds a favourite and any other value removes it. For
     * example, action 0 or 2 both post to the delete URL. The user id is always read from
     * UserCache, not passed in.
     */
    public void collect(final int action, int id) {
        if (UserManage.getInstance().notLogin()) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("id", id);
        String url;
        if (action == 1) {
            url = "https://api.example/bw/postApi/post/collect/add";
        } else {
            url = "https://api.example/bw/postApi/post/collect/delete";
        }
        HttpUtil.doPost(url, jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                // The action is passed back to collectSuccess, so the view learns whether an add
                // or a remove succeeded. This is why action is declared final for the lambda.
                getView().getActivity_().runOnUiThread(() -> getView().collectSuccess(action));
            }

            @Override
            public void onFailure(String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                // As in addFriend, a failed collect only shows a toast, and the view gets no
                // failure callback.
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
            }
        });
    }

    /**
     * Nothing is read from the intent. The post id reaches this presenter only through the view's
     * getDynamicId or through method arguments.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

}
