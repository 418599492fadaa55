/*
 * Drives a topic detail screen by sending JSON POST requests and reporting each result to the view
 * held in mView. The requests fetch a topic's info and its moment feed, like or unlike a post,
 * delete or shield a post, blacklist a user, and fetch the single newest moment. Each request body
 * is built either by hand as a Gson JsonObject or by serializing a write bean through JsonUtil,
 * and HttpUtil.doPost delivers the response to a callback. Success callbacks confirm the view and
 * its activity still exist, then switch to the UI thread with runOnUiThread before parsing and
 * calling the matching success method. Most failure callbacks forward the message to the matching
 * fail method. Apart from the view reference the presenter keeps no state, so each call stands on
 * its own.
 */
package com.ralrorex.ball.module.voice.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.voice.contract.TopicDetailContract;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.DynamicWriteBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.home.SquareResponse;
import com.ralrorex.ball.network.bean.home.TopicDetailResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class TopicDetailPresenter implements TopicDetailContract.Presenter {

    /**
     * The only state: the view that receives results, set once in the constructor and checked
     * together with its activity before callbacks touch the UI.
     */
    private TopicDetailContract.View mView;

    public TopicDetailPresenter(TopicDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void topicDetail(String screen, String topicId) {
        JsonObject object = new JsonObject();
        object.addProperty("topicId", topicId);
        HttpUtil.doPost("https://api.example/bw/postApi/topic/info", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Both checks are needed because a response can arrive after the screen is gone;
                // without them runOnUiThread would be called on a null reference.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the UI runnable, so a parse error surfaces on
                            // the UI thread rather than inside the network callback.
                            TopicDetailResponse topicDetailResponse = HttpUtil.parseData(result, TopicDetailResponse.class);
                            mView.topicDetailSuccess(topicDetailResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.topicDetailFail(msg);
                }
            }
        });
    }

    @Override
    public void square(String screen, String userId, int pageNum, int pageSize, int moments, String toUserId, String topicId) {
        DynamicWriteBean dynamicWriteBean = new DynamicWriteBean();
        dynamicWriteBean.setUserId(userId);
        dynamicWriteBean.setPageNum(pageNum);
        dynamicWriteBean.setPageSize(pageSize);
        dynamicWriteBean.setMoments(moments);
        dynamicWriteBean.setToUserId(toUserId);
        dynamicWriteBean.setTopicId(topicId);
        // squareTopOne posts to this same endpoint with fixed paging, so changes to the request
        // shape affect both methods.
        HttpUtil.doPost("https://api.example/bw/postApi/post/getMoments", JsonUtil.getJson(dynamicWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SquareResponse squareResponse = HttpUtil.parseData(result, SquareResponse.class);
                            mView.squareSuccess(squareResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.squareFail(msg);
                }
            }
        });
    }

    @Override
    public void likeOperator(int pos, String screen, LikeWriteBean likeWriteBean) {
        // BaseCallback reports failure with a message string only, while BaseStringCallback, used
        // elsewhere here, also passes an error code.
        HttpUtil.doPost("https://api.example/bw/postApi/post/giveOrCancelPraise", JsonUtil.getJson(likeWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response body is ignored; reaching onSuccess is all that matters
                            // for this call.
                            mView.likeOperatorSuccess(pos);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.likeOperatorFail(error);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void deleteDynamic(String screen, String userId, String dynamicId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("id", dynamicId);
        HttpUtil.doPost("https://api.example/bw/postApi/post/deletePost", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.deleteDynamicSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.deleteDynamicFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void hideOrBlock(String screen, String userId, String dynamicId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        // Same shape as deleteDynamic, but the post id goes under the key postId and to the shield
        // endpoint.
        object.addProperty("postId", dynamicId);
        HttpUtil.doPost("https://api.example/bw/postApi/post/shield", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideOrBlockSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideOrBlockFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void blockOrShield(String screen, BlockShieldWriteBean blockShieldWriteBean) {
        HttpUtil.doPost("https://api.example/bw/userApi/blacklist/pullBlack", JsonUtil.getJson(blockShieldWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.blockOrShieldSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.blockOrShieldFail(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches one moment for the topic by asking the moments endpoint for page 1 with page size 1,
     * using the current user from UserCache and an empty toUserId.
     */
    public void squareTopOne(String topicId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("pageNum", 1);
        object.addProperty("pageSize", 1);
        // moments is fixed at 4 here, whereas square takes it from its caller.
        object.addProperty("moments", 4);
        object.addProperty("toUserId", "");
        object.addProperty("topicId", topicId);
        HttpUtil.doPost("https://api.example/bw/postApi/post/getMoments", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(()->{
                    SquareResponse squareResponse = HttpUtil.parseData(result, SquareResponse.class);
                    List<DynamicBean> bean = squareResponse.getData().getList();
                    // An empty list makes no view call at all, so the view receives neither
                    // squareSuccessOne nor any failure when the topic has no moments.
                    if (!bean.isEmpty()) {
                        mView.squareSuccessOne(bean.get(0));
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(()->{
                    // Failures are shown as a toast instead of being passed to a view callback.
                    ToastUtil.show(error);
                });
            }
        });
    }
}
