/*
 * Backs a post detail screen. It reads dataId from the launching Intent, and each request method
 * builds a JSON body, either by hand with Gson's JsonObject or from a write bean through
 * JsonUtil.getJson, then sends it with HttpUtil.doPost. Every callback first checks that the view
 * and its activity still exist. It then moves to the UI thread with runOnUiThread and hands a
 * parsed bean, a bare success signal or the error message to the matching IViewNewsDetail success
 * or fail method. None of the lifecycle hooks starts a request, and the request methods share no
 * state with each other.
 */
package com.ralrorex.ball.module.home.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.home.view.IViewNewsDetail;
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
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class NewsDetailPresenter extends ProgressPresenter<IViewNewsDetail> {

    /**
     * Set from the "dataId" Intent extra in doGetArgsFromIntent; getStringExtra gives null when
     * the extra is absent.
     */
    public String dataId;

    public NewsDetailPresenter(AppCompatActivity activity, IViewNewsDetail viewNewsDetail) {
        super(activity, viewNewsDetail);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Any exception is printed and swallowed, leaving dataId unchanged; a null intent, for
        // example, throws NullPointerException here and is caught.
        try {
            dataId = intent.getStringExtra("dataId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Keeps ProgressPresenter's own setup; unlike NewsListPresenter, no request is started on
        // create.
        super.onCreate(savedInstanceState, intent);


    }

    //动态详情(http)
    public void dynamicDetail(String id) {
        // Integer.valueOf makes userId go out as a JSON number, while commentList, forwardList and
        // deleteDynamic send their userId argument as a JSON string.
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("id", id);
        // Uses BaseCallback, whose onFailure takes only a message, whereas most other requests
        // here use BaseStringCallback with an extra int argument.
        HttpUtil.doPost("https://api.example/bw/postApi/post/getPost", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String responseString) {
                // If the view is detached or has lost its activity by the time the response
                // arrives, the result is dropped and nothing is told; every callback below repeats
                // this guard.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                // runOnUiThread posts the runnable to the activity's main thread, or runs it at
                // once if already there, so view methods are only called on the UI thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens inside the UI-thread runnable, and only getData()
                        // reaches the view, whereas commentList and forwardList hand over the
                        // whole bean.
                        DynamicDetailResponse dynamicDetailResponse = HttpUtil.parseData(responseString, DynamicDetailResponse.class);
                        getView().dynamicDetailSuccess(dynamicDetailResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().dynamicDetailFail(msg);
                    }
                });
            }
        });
    }

    //点赞或取消点赞(http)
    public void likeOperator(LikeWriteBean likeWriteBean) {
        // The body is the serialized LikeWriteBean; the same endpoint both gives and cancels a
        // like, so the bean's contents decide which.
        HttpUtil.doPost("https://api.example/bw/postApi/post/giveOrCancelPraise", JsonUtil.getJson(likeWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response text is not parsed; the view gets only the success signal.
                        getView().likeOperatorSuccess();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().likeOperatorFail(msg);
                    }
                });
            }
        });
    }

    //评论列表
    public void commentList(String userId, int pageNum, int pageSize, String id) {
        // The body fields come straight from the arguments, so commentList("7", 2, 20, "55") sends
        // {"userId":"7","pageNum":2,"pageSize":20,"id":"55"}.
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        json.addProperty("id", id);
        // BaseStringCallback's onFailure carries an int along with the message.
        HttpUtil.doPost("https://api.example/bw/postApi/post/getComment", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole CommentListBean is passed to the view, not an inner data
                        // field.
                        CommentListBean commentListBean = HttpUtil.parseData(responseString, CommentListBean.class);
                        getView().commentListSuccess(commentListBean);
                    }
                });
            }

            @Override
            public void onFailure(int i, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().commentListFail(msg);
                    }
                });
            }
        });
    }

    //评论转发列表
    public void forwardList(String userId, int pageNum, int pageSize, String id) {
        // Builds the same four fields as commentList in a different order, but posts them to the
        // forward-list endpoint and parses a ForwardListBean.
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        json.addProperty("id", id);
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.example/bw/postApi/post/getForward", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ForwardListBean forwardListBean = HttpUtil.parseData(responseString, ForwardListBean.class);
                        getView().forwardListSuccess(forwardListBean);
                    }
                });
            }

            @Override
            public void onFailure(int i, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().forwardListFail(msg);
                    }
                });
            }
        });
    }

    //回复评论
    public void replyCommend(ReplyCommendWriteBean replyCommendWriteBean) {
        // The body is the serialized ReplyCommendWriteBean; the same endpoint creates either a new
        // comment or a reply, depending on the bean.
        HttpUtil.doPost("https://api.example/bw/postApi/post/createCommentOrReply", JsonUtil.getJson(replyCommendWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response text is not parsed; the view is only told the reply
                        // succeeded.
                        getView().replyCommendSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int i, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().replyCommendFail(msg);
                    }
                });
            }
        });
    }

    //删除动态
    public void deleteDynamic(String userId, String id) {
        // The body holds just the userId and post id arguments, both as JSON strings.
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        json.addProperty("id", id);
        HttpUtil.doPost("https://api.example/bw/postApi/post/deletePost", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success carries no data from the response.
                        getView().deleteDynamicSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int i, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().deleteDynamicFail(msg);
                    }
                });
            }
        });
    }

    //对帖子进行屏蔽或拉黑操作(http)
    public void hideOrBlock(String dataId, String userId, String postId) {
        // The request body contains only userId and postId, both sent as strings.
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        json.addProperty("postId", postId);
        HttpUtil.doPost("https://api.example/bw/postApi/post/shield", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response text is not parsed; the view receives only the success
                        // signal.
                        getView().hideOrBlockSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int i, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideOrBlockFail(msg);
                    }
                });
            }
        });
    }

    //屏蔽或拉黑(http)
    public void blockOrShield(String userId, BlockShieldWriteBean blockShieldWriteBean) {
        // Goes to the user blacklist endpoint rather than the post endpoints; the body is the
        // serialized BlockShieldWriteBean.
        HttpUtil.doPost("https://api.example/bw/userApi/blacklist/pullBlack", JsonUtil.getJson(blockShieldWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response text is not parsed; only the success signal reaches the
                        // view.
                        getView().blockOrShieldSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int i, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().blockOrShieldFail(msg);
                    }
                });
            }
        });
    }
}
