/*
 * Drives a one-to-one chat screen: it works out who the chat is with, shows that person's name as
 * the title, joins the chat room, pages message history through a loader and uploads images.
 * onCreate reads the target either from a serialized chat entry in the extras or from a deep-link
 * URI whose parameters hold JSON, and finishes the activity on any problem. It then requests the
 * target's details. If no user is cached yet, it loads the current user's profile before
 * installing the socket listener and joining the room, so the cache is filled first. The resolved
 * ids, name and target detail are kept in public fields and reused by later requests.
 */
package com.ralrorex.ball.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.ball.model.loader.ChatRecordLoader;
import com.ralrorex.ball.module.message.view.IViewChatNew;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.bean.GetChatRecordWriteBean;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.user.StrangerResponse;
import com.ralrorex.ball.network.bean.user.UploadFileResponse;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.AppCrashReport;
import com.module.tools.util.FileUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ChatNewPresenter extends ProgressPresenter<IViewChatNew> {

    /**
     * Extras key under which the serialized ChatListBean is expected in the launching intent.
     */
    public static final String KEY_DATA_BEAN = "data_bean";
    public MessageListBean.DataBean.ChatListBean mChatListBean;
    public String mUserId, mTargetUserId, mNickName;
    /**
     * Last fetched target detail; null until the first personCenter success, and afterwards
     * compared with each new fetch to spot a change in friend status.
     */
    public StrangerBean mPersonCenterBean;
    /**
     * Page size used for every history request.
     */
    private static final int PAGESIZE = 30;

    public ChatNewPresenter(AppCompatActivity activity, IViewChatNew iBase) {
        super(activity, iBase);
    }

    @Override
    public void doGetArgsFromIntent(Intent args) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent args) {
        super.onCreate(savedInstanceState, args);
        try {
            if (args != null && args.getExtras() != null) {
                // A missing entry ends the screen through the null check below, and an extra of
                // the wrong type throws ClassCastException and ends it through the catch.
                mChatListBean = (MessageListBean.DataBean.ChatListBean) args.getExtras().getSerializable(KEY_DATA_BEAN);
                // The extras path also requires the shared websocket to exist and be open;
                // otherwise a toast is shown, a report is sent and the activity finishes with no
                // further setup.
                if (mChatListBean == null || WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                    ToastUtil.show(getContext().getString(R.string.no_date));
                    AppCrashReport.reportNativeCrash(new HttpUtil.SevenLeException("消息出错 mChatListBean==null ###"));
                    getView().getActivity_().finish();
                    return;
                }
                mNickName = mChatListBean.getAlias();
                // The target id is kept as a string, e.g. 7 becomes "7".
                mTargetUserId = String.valueOf(mChatListBean.getTargetId());
            } else if (args != null && args.getData() != null) {
                // Deep-link path: the URI is URL-decoded and the text after "parameters=" is read
                // as JSON, e.g. ...parameters={"targetId":7} gives mTargetUserId "7"; without that
                // marker the [1] index throws and the catch closes the screen.
                String decodedUri = URLDecoder.decode(args.getData().toString(), "UTF-8");
                String parameter = decodedUri.split("parameters=")[1];
                JSONObject jsonO = new JSONObject(parameter);
                mTargetUserId = jsonO.getInt("targetId") + "";
                // A fresh ChatListBean is built and given only the target id.
                mChatListBean = new MessageListBean.DataBean.ChatListBean();
                mChatListBean.setTargetId(Integer.parseInt(mTargetUserId));
            }
            // The current user's id is read from preferences rather than UserCache, and every
            // later request from this class sends it.
            mUserId = SharedPreferenceUtil.getString("user_id");

            personCenter(mTargetUserId);
            // A zero cached id means no profile is loaded yet; personCenterSelf then fills the
            // cache and afterwards does the same listener setup and room join as the else branch.
            if (UserCache.userId == 0) {
                personCenterSelf();
            } else {
                getView().setSocketListener();
                ChatRoomManager.joinChatRoom(mTargetUserId);
            }
        } catch (Exception e) {
            // Any exception during setup, including decoding and JSON errors, ends with a toast, a
            // crash report and finishing the activity.
            e.printStackTrace();
            ToastUtil.show("解析出错 稍后再试");
            AppCrashReport.reportNativeCrash(new HttpUtil.SevenLeException("消息出错 ###" + e.getMessage()));
            getView().getActivity_().finish();
        }
    }

    @Override
    public void onStart() {
    }

    public void personCenter(String toUserId) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", mUserId);
        jo.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.example/bw/userApi/user/getStrangerDetail", jo.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String response) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StrangerResponse personCenterResponse = JsonUtil.getBean(response, StrangerResponse.class);
                        // A change in friend status between two fetches makes it join the room
                        // again for that target; the first fetch only records the status.
                        if (mPersonCenterBean != null && personCenterResponse.getData().getIsFriend() != mPersonCenterBean.getIsFriend()) {
                            ChatRoomManager.joinChatRoom(toUserId);
                        }
                        mPersonCenterBean = personCenterResponse.getData();
                        // The remark is used when non-empty; otherwise the nickname is used. The
                        // result becomes the title.
                        mNickName = TextUtils.isEmpty(mPersonCenterBean.getRemark()) ? mPersonCenterBean.getNickName() : mPersonCenterBean.getRemark();
                        getView().setTitle(mNickName);
                    }
                });

            }

            @Override
            public void onFailure(final int code, final String errInfo) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors are shown as a toast unless the message contains "注销".
                        if (!errInfo.contains("注销"))
                            ToastUtil.show(errInfo);
                    }
                });
            }
        });
    }

    public void personCenterSelf() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", mUserId);
        HttpUtil.doPost("https://api.example/bw/userApi/user/getDetail", jo.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserBase httpResponseUserBase = HttpUtil.parseData(result, HttpResponseUserBase.class);
                        // The cache is filled in this order: profile, then the user id from it,
                        // then the stored login token. Only after that are the socket listener
                        // installed and the room joined.
                        UserCache.userInfo = httpResponseUserBase.getDataBean();
                        UserCache.userId = UserCache.userInfo.getUserId();
                        UserCache.mToken = SharedPreferenceUtil.getString("login_token");
                        getView().setSocketListener();
                        ChatRoomManager.joinChatRoom(mTargetUserId);
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast is shown, so the listener is not installed and
                        // the room is not joined.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取消息记录
     */
    public void getChatRecord(int pageNum) {
        GetChatRecordWriteBean getChatRecordWriteBean = new GetChatRecordWriteBean();
        // Both ids must be numeric strings; Integer.valueOf throws NumberFormatException
        // otherwise.
        getChatRecordWriteBean.setUserId(Integer.valueOf(mUserId));
        getChatRecordWriteBean.setPageNum(pageNum);
        getChatRecordWriteBean.setPageSize(PAGESIZE);
        getChatRecordWriteBean.setTargetId(Integer.valueOf(mTargetUserId));

        Bundle cBundle = new Bundle();
        // The serialized request is handed over under the "data" key, and the loader is built with
        // this presenter, whose setRecordList passes results to the view.
        cBundle.putString("data", JsonUtil.getJson(getChatRecordWriteBean));
        // Each call restarts the loader registered under R.id.dialog_user with the new page's
        // request.
        restartLoader(R.id.dialog_user, cBundle, new ChatRecordLoader(getContext(), this));
    }

    /**
     * Forwards a loaded page of history to the view unchanged.
     */
    public void setRecordList(GetChatRecordBean getChatRecordBean) {
        getView().GetChatRecordBean(getChatRecordBean);
    }

    /**
     * 上传图片
     */
    public void sendMessage(final String uris) {
        // The image is compressed first and its dimensions are measured from the compressed file,
        // so the width and height sent describe the file that is uploaded.
        final String path = IOUtil.compressImage(uris);
        final MarxWH marx = IOUtil.getImageOutMarx_W_H(path);
        JsonObject jo = new JsonObject();
        jo.addProperty("w", marx.width + "");
        jo.addProperty("h", marx.height + "");
        // Sizes are sent as strings with folder "post", e.g.
        // {"w":"800","h":"600","folder":"post"}.
        jo.addProperty("folder", "post");
        HttpUtil.doUploadFile("https://api.example/bw/manageApi/files/uploadFile", jo.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileResponse uploadResponse = JsonUtil.getBean(result, UploadFileResponse.class);
                        // The directory under the app's available file path is removed in both
                        // outcomes before the view is told.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                        // The upload response's data is passed on with the measured width and
                        // height.
                        getView().uploadResult(uploadResponse.data, marx.width, marx.height);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String errInfo) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                        ToastUtil.show("网络异常,稍后重试");
                        // A failure is reported through the same uploadResult call, with null data
                        // and 0 by 0.
                        getView().uploadResult(null, 0, 0);
                    }
                });

            }
        });
    }

}
