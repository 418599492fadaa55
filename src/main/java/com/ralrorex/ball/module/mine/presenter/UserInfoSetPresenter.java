/*
 * Sends chat-setting and relationship requests for the current user and a target to the backend,
 * then hands the outcome to the view. Each method builds a JSON body, either by serializing a
 * write bean with JsonUtil or by hand with UserCache.userId, and posts it with HttpUtil.doPost.
 * Each callback drops the result if the view or its activity is gone, and otherwise calls the view
 * from the UI thread. Successful changes (clear history, delete friend, block, unblock, settings
 * update) also post a MessageUpdateItemEvent on the default EventBus for subscribers elsewhere.
 * Clearing history posts a ClearChatHistoryEvent as well.
 */
package com.ralrorex.ball.module.mine.presenter;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.ClearChatHistoryEvent;
import com.ralrorex.ball.event.MessageUpdateItemEvent;
import com.ralrorex.ball.module.mine.contract.UserInfoSetContract;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.ChatClearWriteBean;
import com.ralrorex.ball.network.bean.DeleteFriendWriteBean;
import com.ralrorex.ball.network.bean.GetChatSetWriteBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.UnBlockWriteBean;
import com.ralrorex.ball.network.bean.room.GetChatSetResponse;
import com.ralrorex.ball.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSetPresenter implements UserInfoSetContract.Presenter {
    /**
     * The view set at construction. Before touching the UI, most callbacks check that it and its
     * activity are non-null.
     */
    private UserInfoSetContract.View mView;

    /**
     * Only stores the view. No request is sent until one of the methods below is called.
     */
    public UserInfoSetPresenter(UserInfoSetContract.View view,int type) {
        mView = view;
    }

    /**
     * 获取聊天设置
     */
    @Override
    public void getChatSet(String tag, GetChatSetWriteBean getChatSetWriteBean) {
        // The body is built by hand rather than by serializing the bean: targetId comes from the
        // bean, and the acting user always comes from UserCache.userId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetId", getChatSetWriteBean.getTargetId());
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/chatApi/gchat/setting/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the screen has been torn down by the time the response arrives, the result is
                // discarded without any callback or toast.
                if (mView != null && mView.getActivity() != null) {
                    // HTTP callbacks may arrive off the main thread, so parsing and view calls are
                    // posted with runOnUiThread.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetChatSetResponse response = (GetChatSetResponse) HttpUtil.parseData(result, GetChatSetResponse.class);
                            // A response that HttpUtil.parseData cannot turn into a
                            // GetChatSetResponse is treated as an error: a toast is shown and the
                            // hosting activity is finished instead of the view being updated.
                            if (response == null) {
                                ToastUtil.show("获取数据异常");
                                mView.getActivity().finish();
                            } else {
                                mView.getChatSetSuccess(response.getData());
                            }
                        }
                    });
                }
            }

            // On failure the view gets no callback, only a toast, so whatever it showed before
            // stays on screen.
            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 清空聊天记录
     */
    @Override
    public void chatClear(String tag, ChatClearWriteBean chatClearBean) {
        // The whole ChatClearWriteBean is serialized as the body. No user id is added here.
        HttpUtil.doPost("https://api.example/bw/chatApi/gchat/message/empty", JsonUtil.getJson(chatClearBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view is notified first. Then the chat screen is told to drop its
                            // messages, and finally the message list is told to refresh its item.
                            mView.chatClearSuccess();
                            //清空 聊天页面数据
                            EventBus.getDefault().post(new ClearChatHistoryEvent());
                            EventBus.getDefault().post(new MessageUpdateItemEvent());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failure both notifies the view and shows the server message as a
                            // toast.
                            mView.chatClearFail(message);
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 删除好友
     */
    @Override
    public void deleteFriend(String tag, DeleteFriendWriteBean deleteFriendWriteBean) {
        // BaseStringCallback reports an error code on failure. This method ignores the code and
        // passes only the message to the view.
        HttpUtil.doPost("https://api.example/bw/userApi/friend/unFriend", JsonUtil.getJson(deleteFriendWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After the view confirms the deletion, a MessageUpdateItemEvent is
                            // posted so message-list subscribers can update.
                            mView.deleteFriendSuccess();
                            EventBus.getDefault().post(new MessageUpdateItemEvent());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.deleteFriendFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 屏蔽/加入黑名单
     */
    @Override
    public void blockOrShield(String tag, BlockShieldWriteBean blockShieldWriteBean) {
        // Blocking sends the serialized BlockShieldWriteBean. On success it posts the same refresh
        // event as deletion and unblocking.
        HttpUtil.doPost("https://api.example/bw/userApi/blacklist/pullBlack", JsonUtil.getJson(blockShieldWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.blockOrShieldSuccess();
                            EventBus.getDefault().post(new MessageUpdateItemEvent());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.blockOrShieldFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 解除屏蔽/黑名单
     */
    @Override
    public void unBlock(String tag, UnBlockWriteBean unBlockWriteBean) {
        // The counterpart of blockOrShield: it has the same callback shape and posts the same
        // event on success.
        HttpUtil.doPost("https://api.example/bw/userApi/blacklist/unBlack", JsonUtil.getJson(unBlockWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.unBlockSuccess();
                            EventBus.getDefault().post(new MessageUpdateItemEvent());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.unBlockFail(message);
                        }
                    });
                }
            }
        });
    }

    int sort = 1;
    /**
     * The request body carries the acting user from UserCache plus targetId, topStatus and
     * notDisturb, taken directly from the arguments.
     */
    @Override
    public void updateChatSet(String tag, int updType, int targetId, int topStatus, int readStatus, int notDisturb, int groupNickName, int groupRemark) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId); //操作人
        jsonObject.addProperty("targetId", targetId);
        jsonObject.addProperty("topStatus", topStatus);
        jsonObject.addProperty("notDisturb", notDisturb);
        HttpUtil.doPost("https://api.example/bw/chatApi/gchat/setting/upd", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // This uses an early return instead of wrapping the body, but it has the same
                // effect as the other methods: with no live activity the response is ignored.
                if (mView == null || mView.getActivity() == null) {
                    return;
                }

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is told first. Then a MessageUpdateItemEvent lets subscribers
                        // pick up the new top/do-not-disturb state.
                        mView.updateChatSetSuccess();
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                });
            }

            @Override
            public void onFailure(int errCode, final String errMessage) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.updateChatSetFail(errMessage);
            }
        });
    }


    /**
     * Fetches a user's stranger detail for the current user (UserCache.userId) and a given
     * toUserId. Both success and the 1024 failure code end in successPersionStrang.
     */
    public void getPersonString(final int toUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.example/bw/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This path parses with JsonUtil.getBean rather than
                            // HttpUtil.parseData, then passes the data part of the response to the
                            // view.
                            StrangerResponse strangerListBean = JsonUtil.getBean(result, StrangerResponse.class);
                            mView.successPersionStrang(strangerListBean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int errCode, final String errMessage) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Error code 1024 is handled as a success with an empty StrangerBean,
                            // so the view still gets a bean. Any other code shows only a toast.
                            if (errCode == 1024) {//返回空的陌生人信息
                                StrangerBean dataBean = new StrangerBean();
                                mView.successPersionStrang(dataBean);
                            } else {
                                ToastUtil.show(errMessage);
                            }

                        }
                    });
                }
            }
        });
    }
}
