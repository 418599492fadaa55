/*
 * Runs a one-to-one chat screen: it loads message history page by page through the presenter,
 * receives live events through a ChatManager callback, and sends text, pictures and voice through
 * ChatRoomManager. Each sent message is also built locally and appended to the adapter at once.
 * The adapter's list keeps the oldest message at index 0: each history page is reversed and
 * inserted at the front, and new messages go at the end. The first history page is requested only
 * when the chat-enter callback arrives, and load-more does nothing until then. Picked images go
 * through a queue, and only the head of the queue is uploaded at a time.
 */
package com.ralrorex.ball.module.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.ClearChatHistoryEvent;
import com.ralrorex.ball.event.FinishChatEvent;
import com.ralrorex.ball.event.HideGroupEvent;
import com.ralrorex.ball.event.WsLoginSuccess;
import com.ralrorex.ball.module.message.adapter.ChatAdapter;
import com.ralrorex.ball.module.message.presenter.ChatNewPresenter;
import com.ralrorex.ball.module.message.view.IViewChatNew;
import com.ralrorex.ball.module.mine.ReportActivity;
import com.ralrorex.ball.module.mine.UserInfoSetActivity;
import com.ralrorex.ball.module.room.NewRoomManager;
import com.ralrorex.ball.module.splash.SplashActivity;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.ralrorex.ball.network.bean.UserBean;
import com.ralrorex.ball.network.socket.SocketChatEnterBean;
import com.ralrorex.ball.network.socket.SocketChatReceiverBean;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.tools.MediaRecorderManager;
import com.ralrorex.ball.utils.DateUtil;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.ralrorex.ball.utils.SoftKeyBoardListener;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseNewActivity<ChatNewPresenter> implements IViewChatNew {

    /**
     * Extra key under which start() stores the conversation bean.
     */
    public static final String KEY_DATA_BEAN = "data_bean";

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_bottom_label)
    RelativeLayout rlBottomLabel;
    @BindView(R.id.iv_enjoy)
    ImageView iv_enjoy;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;

    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_plane)
    ImageView mIvPlane;

    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_voice_send)
    TextView mTvVoiceSend;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.ib_switch)
    ImageButton mIbSwitch;

    @BindView(R.id.ll_chat_bottom)
    LinearLayout llChatBottom;

    /**
     * Initial list handed to ChatAdapter. The rest of the activity reads and edits the messages
     * through mChatAdapter.datas.
     */
    private List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    private ChatAdapter mChatAdapter;
    /**
     * One-based number of the last history page requested. A reload, a history clear or the
     * reloadMessage callback sets it back to 1.
     */
    private int mPageNum = 1;
    /**
     * Total page count from the latest history response. Load-more stops asking once mPageNum
     * reaches it.
     */
    private int mAllPage;
    /**
     * Stays false until onChatEnter succeeds, so load-more cannot fetch pages before the first
     * page is requested.
     */
    private boolean mStartLoad = false;
    private static final int REQUEST_PERMISSION = 100;
    private static final int ALBUM_REQUEST_CODE = 101;
    private static final int UPDATENAME_REQUEST_CODE = 103;
    /**
     * Holds only the storage permission. Camera and microphone are checked separately at their
     * call sites.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TAG = "ChatActivity";
    private PopupWindow mPopupWindowVoice;
    private View mPopupViewVoice;
    private TextView tv_voice_state;
    /**
     * Path returned by startRecorder for the current recording. hideAudioPopup reads it to decide
     * whether anything is sent.
     */
    String audioPath;
    /**
     * Set through changeAudioPopupCancel while the finger is down. On release it decides whether
     * the recording is discarded or sent.
     */
    private boolean mCancelSend;
    /**
     * FIFO of local image paths waiting for upload. The head is the image being uploaded and is
     * removed once its result arrives.
     */
    private ArrayList<String> waitImages;
    /**
     * Time the record button was pressed, used to reject recordings shorter than about one second.
     */
    private long voiceStartTime = 0L;
    /**
     * Y position at touch-down, used to measure how far the finger has slid for the cancel
     * gesture.
     */
    private float startY = 0;

    /**
     * Runs the delayed hiding of the tip bar. onBackPressed clears its pending callbacks.
     */
    NewRoomManager.ExecHandler mHandler;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    ImageView iv_bg, iv_suo, iv_head, iv_mic, iv_phone, iv_speaker;
    TextView tv_name, tv_state;

    public static void start(Activity activity, MessageListBean.DataBean.ChatListBean bean) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(KEY_DATA_BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    public void doRegisterSubViews() {

    }

    /**
     * Matches the user infos from the chat-enter packet against the presenter's own id and the
     * target id, and stores them on the adapter as the mine and other entries. If no entry matches
     * the target, a placeholder is built from the presenter's target id and nickname. After that
     * fallback the other entry is never null, so success depends only on the list being non-empty.
     * An empty or null list shows a toast and leaves the screen. Otherwise the title is set and
     * page 1 is requested.
     */
    private void onChatEnter(List<SocketChatEnterBean.ESUserInfoBean> list) {

        for (int i = 0; list != null && i < list.size(); i++) {
            if (getPresenter().mUserId.equals(list.get(i).getUserId())) {
                mChatAdapter.mSocketUserInfoMine = list.get(i);
            } else if (String.valueOf(getPresenter().mChatListBean.getTargetId()).equals(list.get(i).getUserId())) {
                mChatAdapter.mSocketUserInfoOther = list.get(i);
            }
        }

        if (mChatAdapter.mSocketUserInfoOther == null) {
            SocketChatEnterBean.ESUserInfoBean infoBeanOther = new SocketChatEnterBean.ESUserInfoBean();
            infoBeanOther.setThumbIconURL(null);
            infoBeanOther.setUserId(getPresenter().mTargetUserId);
            infoBeanOther.setNickName(getPresenter().mNickName);
            mChatAdapter.mSocketUserInfoOther = infoBeanOther;
        }

        if (list != null && list.size() > 0 && mChatAdapter.mSocketUserInfoOther != null) {

            setTitle(mChatAdapter.mSocketUserInfoOther.getNickName());
            // Opens the load-more gate only after the first page request has been made.
            mStartLoad = true;
            getPresenter().getChatRecord(mPageNum);
        } else {
            ToastUtil.show(getString(R.string.join_chat_fail));
            onBackPressed();
        }
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Posts a HideGroupEvent to any subscribers as soon as the layout is bound.
        EventBus.getDefault().post(new HideGroupEvent());
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Leaves the chat on the shared ChatManager and detaches the message callback, so socket
     * events stop reaching this activity. It also drops the pending tip-hiding runnable. When this
     * activity is the task root, the splash screen is started so the app still has a screen after
     * this one finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        ChatManager.getInstance().leavelChat();

        if (isTaskRoot()) {
            SplashActivity.start(this, null);
        }

        ChatManager.getInstance().setChatMessageCallBack(null);
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public void doInitViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = this;

        // Resets the input row to text mode with the send button unselected.
        mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
        mTvVoiceSend.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvPlane.setSelected(false);
        // The list and refresh layout are flipped vertically so that "load more" fetches older messages above
        mClassicsFooter.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);
        mRvMessage.setScaleY(-1);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // The refresh layout's own view is flipped as well, so its footer shows on the same visual
        // side as the flipped list's older end.
        mRefreshLayout.getLayout().setScaleY(-1);
        // Load-more uses the boundary test the base adapter applies for refresh, which lines up
        // with the flipped layout.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });
        // Ignored until the first page has been requested. While pages remain, the next one is
        // fetched. Example: with mAllPage 3 and mPageNum 2, page 3 is requested. Once mPageNum
        // reaches 3, the next pull just ends the load-more animation after 300 ms.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!mStartLoad) {
                return;
            }
            if (mPageNum < mAllPage) {
                mPageNum += 1;
                getPresenter().getChatRecord(mPageNum);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        // The last message is scrolled back into view whenever the soft keyboard opens or closes
        // and resizes the list.
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {
                scrollToBottom();
            }
        });
        // The send button is shown selected only while the input holds text.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvPlane.setSelected(true);
                } else {
                    mIvPlane.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        mRvMessage.setLayoutManager(new MyLinearLayoutManager(mActivity));
        mChatAdapter = new ChatAdapter(getActivity_(), mBeanList);
        mRvMessage.setAdapter(mChatAdapter);

        // Touching the message list hides the keyboard. Returning false lets the list still scroll
        // on the same touch.
        mRvMessage.setOnTouchListener((v, event) -> {
            KeyboardUtil.hideSoftInput(mActivity);
            return false;
        });

        // The voice popup view and its status text are inflated once, and each PopupWindow created
        // by showAudioPopup reuses them.
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        tv_voice_state = mPopupViewVoice.findViewById(R.id.tv_voice_state);

        // The tip bar is hidden automatically 5000 ms after the views are set up, if it is still
        // visible.
        mHandler = new NewRoomManager.ExecHandler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_tips != null) {
                    if (rl_tips.getVisibility() == View.VISIBLE) {
                        rl_tips.setVisibility(View.GONE);
                    }
                }
            }
        }, 5000);
    }

    /**
     * Takes over the single ChatManager. Any chat already open with a target is left first. The
     * new target and chat type 1 are recorded, the socket listener is installed, and this
     * activity's callback is registered. The callback routes enter events to onChatEnter, finish
     * events to onBackPressed, reloads to page 1, and incoming messages to the end of the list.
     */
    @Override
    public void setSocketListener() {
        if (ChatManager.getInstance().isInChat && !TextUtils.isEmpty(ChatManager.getInstance().mTargetUserId)) {
            ChatManager.getInstance().leavelChat();
        }
        //设置消息监听
        ChatManager.getInstance().mTargetUserId = getPresenter().mTargetUserId;
        ChatManager.getInstance().mChatType = 1;
        ChatManager.getInstance().isInChat = true;
        ChatManager.getInstance().setOnChatListener();

        ChatManager.getInstance().setChatMessageCallBack(new ChatManager.ChatMessageCallBack() {
            @Override
            public void chatEnter(SocketChatEnterBean bean) {
                if (bean != null) {
                    onChatEnter(bean.getUserInfo());
                }
            }

            @Override
            public void finishChat() {
                onBackPressed();
            }

            @Override
            public void reloadMessage() {
                mPageNum = 1;
                getPresenter().getChatRecord(mPageNum);
            }

            // The scroll check runs before the adapter is notified. It only auto-scrolls when the
            // list cannot scroll further in the positive direction, so a user reading older
            // messages keeps their place.
            @Override
            public void addNewMessage(GetChatRecordBean.DataBean.ListBean item) {
                if (mChatAdapter != null) {
                    mChatAdapter.addData(item);
                    if (!mRvMessage.canScrollVertically(1)) {
                        scrollToBottom();
                    }
                    mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                }
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatNewPresenter(this, this));
    }

    /**
     * Only reports a denial with a toast. The tapped action is not relaunched after a grant, so
     * the user taps again. An empty result array throws on index 0, and the catch absorbs it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            try {
                boolean sddcard = grantResults[0] == PackageManager.PERMISSION_DENIED;
                boolean mic = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED;
                boolean camera = grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED;
                if (sddcard || mic || camera) {
                    ToastUtil.show(getString(R.string.room_permission_mic));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_camera, R.id.iv_album, R.id.iv_plane, R.id.iv_voice, R.id.ib_switch, R.id.rl_tips})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    onBackPressed();
                }
                break;
            // Opens the profile edit screen for the chat partner and waits for a result code that
            // onActivityResult uses to update the title. parseInt throws NumberFormatException if
            // the target id is not numeric.
            case R.id.ib_switch:
                UserBean userBean = new UserBean();
                userBean.setUserId(Integer.parseInt(getPresenter().mTargetUserId));
                userBean.setIconUrl(getPresenter().mChatListBean.getThumbIconURL());
                userBean.setNickName(getPresenter().mChatListBean.getAlias());
                userBean.setSex(getPresenter().mChatListBean.getSex());

                UserInfoSetActivity.start(mActivity, userBean, UPDATENAME_REQUEST_CODE);
                break;
            case R.id.iv_camera:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int sddcard = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int camera = ContextCompat.checkSelfPermission(getActivity_(), Manifest.permission.CAMERA);
                    // Permissions are only checked here, not requested, so the user just gets a
                    // toast.
                    if (sddcard == PackageManager.PERMISSION_DENIED || camera == PackageManager.PERMISSION_DENIED) {
                        //初始没有权限
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }
                // Single-image picker with camera capture enabled. Its result comes back under
                // ALBUM_REQUEST_CODE like the album picker.
                Chico.with(getActivity_())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .camera(true) // 使用相机
                        .result(ALBUM_REQUEST_CODE)
                        .launch(); // 启动选择图片
                break;
            // Without storage permission, this only asks for it and returns. With it granted, a
            // multi-select picker allows up to 10 images.
            case R.id.iv_album:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                    if (ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
                        return;
                    }
                }

                Chico.with(getActivity_())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_MULTIPLE)
                        .maxCount(10)
                        .result(ALBUM_REQUEST_CODE)
                        .launch(); // 启动选择图片
                break;

            // Sends non-empty text with an id derived from the user id. Only when chatSendText
            // reports success is the input cleared and a local message of type 0 appended, stamped
            // with the current time in yyyy-MM-dd HH:mm:ss format. On failure the text stays in
            // the box.
            case R.id.iv_plane:
                String sendMessage = mEtContent.getText().toString();
                if (!TextUtils.isEmpty(sendMessage)) {

                    com.module.tools.util.KeyboardUtil.hideKeyboard(mActivity);
                    String msgid = StringUtils.sendMessageId(String.valueOf(getPresenter().mUserId));

                    boolean result = ChatRoomManager.chatSendText(msgid, getPresenter().mTargetUserId, sendMessage, 1);

                    if (!result) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                    } else {
                        //先自动上屏显示

                        mEtContent.setText("");

                        GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
                        bean.setMessageText(sendMessage);
                        bean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        bean.setMessageType(0);
                        bean.setMessageId(msgid);
                        bean.setUserId(Integer.valueOf(getPresenter().mUserId));

                        // The bean is added to the adapter list first, so notifyItemInserted can
                        // use the new last index.
                        mChatAdapter.datas.add(bean);
                        if (mChatAdapter != null) {
                            if (!mRvMessage.canScrollVertically(1)) {
                                scrollToBottom();
                            }
                            mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                        }
                    }
                }
                break;
            // Toggles between the hold-to-talk button and the text box, clearing any typed text
            // when switching to voice.
            case R.id.iv_voice:
                if (mEtContent.getVisibility() == View.VISIBLE) {
                    mIvVoice.setImageResource(R.mipmap.ic_chat_keyword);
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_2071FF));
                    mTvVoiceSend.setVisibility(View.VISIBLE);
                    mEtContent.setVisibility(View.GONE);
                    mEtContent.setText("");

                    KeyboardUtil.hideSoftInput(mActivity);

                } else {
                    mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
                    mTvVoiceSend.setVisibility(View.GONE);

                    mEtContent.setVisibility(View.VISIBLE);

                }
                // Recording is gated on the storage permission held in mPermission and the
                // microphone permission, and the toggle above has already happened before this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                    if (ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity_(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                // Installs the hold-to-talk touch handling on the voice button.
                KeyboardUtil.hideSoftInput(mActivity);
                showVoice();
                break;
            case R.id.rl_tips:
                if (StringUtils.isNotFastClick()) {
                    ReportActivity.start(mActivity, String.valueOf(getPresenter().mTargetUserId));
                }
                break;
        }
    }

    /**
     * Results are dispatched by request code. A name edit updates the title only when a non-empty
     * nickName extra comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and edits are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == UPDATENAME_REQUEST_CODE) {//修改名字返回

                Bundle bundle = data.getExtras();
                if (bundle.containsKey("nickName")) {
                    String nickName = data.getStringExtra("nickName");
                    if (!TextUtils.isEmpty(nickName)) {
                        mTvTitle.setText(nickName);
                    }
                }
            } else if (requestCode == ALBUM_REQUEST_CODE) {//相册返回
                if (data == null || data.getExtras() == null) {
                    return;
                }
                ArrayList<String> list = data.getStringArrayListExtra("output");
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (waitImages == null) {
                    waitImages = new ArrayList<>();
                }
                // Picked images are appended to the queue and the upload of its head starts
                // unless an earlier upload is still running.
                boolean uploading = !waitImages.isEmpty();
                waitImages.addAll(list);

                if (!uploading) {
                    getPresenter().sendMessage(waitImages.get(0));
                }
            }
        }
    }

    /**
     * Called by the presenter after each upload. A null bean means the upload failed, so the head
     * is dropped and the next image starts. A success goes to sendPicMessage, which advances the
     * queue itself. In both cases the queue moves by exactly one image per result.
     */
    @Override
    public void uploadResult(UploadFileBean fileBean, int width, int height) {
        if (fileBean == null) {//上传失败,开始上传下一张图
            waitImages.remove(0);
            if (waitImages.size() > 0) {
                getPresenter().sendMessage(waitImages.get(0));
            }
        } else {
            sendPicMessage(fileBean, width, height);
        }
    }

    /**
     * Sends the uploaded picture with its full and thumbnail URLs and size, then appends a local
     * message of type 2 built from the same data.
     */
    private void sendPicMessage(UploadFileBean fileBean, int width, int height) {
        String msgid = StringUtils.sendMessageId(String.valueOf(getPresenter().mUserId));
        ChatRoomManager.chatSendPicture(1, width, height, msgid, getPresenter().mTargetUserId, fileBean.getPicUrl(), fileBean.getLittlePicUrl());

        GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
        SocketChatReceiverBean.ESImageInfoBean imageInfo = new SocketChatReceiverBean.ESImageInfoBean();
        imageInfo.setImageURL(fileBean.getPicUrl());
        imageInfo.setThumbnailURL(fileBean.getLittlePicUrl());
        imageInfo.setHeight(height);
        imageInfo.setWidth(width);

        bean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        bean.setMessageType(2);
        bean.setMessageId(msgid);
        bean.setImageInfo(imageInfo);
        bean.setUserId(Integer.valueOf(getPresenter().mUserId));

        mChatAdapter.addData(bean);
        // The scroll and notify are posted with runOnUiThread, so they run on the main thread
        // whichever thread delivers the upload result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mRvMessage.canScrollVertically(1)) {
                    scrollToBottom();
                }
                mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
            }
        });
        // The head is removed only after it has been sent and shown, and then the next queued
        // image starts uploading.
        waitImages.remove(0);
        if (waitImages.size() > 0) {
            getPresenter().sendMessage(waitImages.get(0));
        }
    }


    /**
     * Each touch event is consumed by returning true. On DOWN, recording is refused while a live
     * room is active. Otherwise the start time, the recorder path and the start Y are stored,
     * cancel is cleared and the popup shown. On MOVE, the cancel state turns on when the finger is
     * more than 100 px above or below the start. Example: a start at 500 and a move to 380 gives
     * 120, which cancels. Moving back within 100 px restores it. On UP, a press shorter than 1001
     * ms that is still in the recording state is turned into a cancel with a too-short toast.
     * Example: release after 800 ms is cancelled. CANCEL always discards.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {
        mTvVoiceSend.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTvVoiceSend.setText(getString(R.string.message_stop_speak));
                    if (NewRoomManager.getInstance().isLive()) {
                        ToastUtil.show(getString(R.string.message_speak_fail));
                        return true;
                    }
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_999999));
                    voiceStartTime = System.currentTimeMillis();
                    audioPath = MediaRecorderManager.getInstance().startRecorder();
                    mCancelSend = false;
                    startY = event.getY();
                    showAudioPopup();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) Math.abs(event.getY() - startY);
                    if (moveY > 100) {
                        changeAudioPopupCancel(true);
                    } else {
                        changeAudioPopupCancel(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_2071FF));

                    long voiceEndTime = System.currentTimeMillis();
                    String tvVoiceState = tv_voice_state.getText().toString();
                    if (voiceEndTime - voiceStartTime < 1001 && tvVoiceState.equals(getString(R.string.dynamic_voice_ing))) {
                        changeAudioPopupCancel(true);
                        ToastUtil.show(getString(R.string.user_edit_recorder_fail));
                    }
                    hideAudioPopup();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_2071FF));
                    changeAudioPopupCancel(true);
                    hideAudioPopup();
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * A new full-screen PopupWindow is created on each press, and the shared status text is reset
     * to the white recording state.
     */
    public void showAudioPopup() {
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mTvVoiceSend, Gravity.CENTER, 0, 0);
        tv_voice_state.setTextColor(Color.parseColor("#ffffff"));
        tv_voice_state.setText(getString(R.string.dynamic_voice_ing));
    }

    /**
     * Dismisses the popup, then does nothing more unless there is a path and the recorder is still
     * running. A cancelled recording is stopped, and its path is cleared only when the hold button
     * is hidden. Otherwise the file is sent with chatSendAudio, whose result of 0 means failure.
     * Any other result is stored as the voice duration in a local message of type 3. Exceptions
     * from sending are printed and swallowed.
     */
    private void hideAudioPopup() {
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }
        if (audioPath == null || !MediaRecorderManager.getInstance().isRecordering) {
            return;
        }
        if (mCancelSend) {
            if (mTvVoiceSend.getVisibility() != View.VISIBLE) {
                audioPath = null;
            }
            MediaRecorderManager.getInstance().stopRecorder();
        } else {
            MediaRecorderManager.getInstance().stopRecorder();

            try {
                String msgid = StringUtils.sendMessageId(String.valueOf(getPresenter().mUserId));

                int result = ChatRoomManager.chatSendAudio(msgid, getPresenter().mTargetUserId, audioPath);
                if (result == 0) {
                    ToastUtil.show(getString(R.string.message_send_fail));
                } else {
                    //先自动上屏显示

                    GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
                    GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();

                    voiceInfo.setDuration(result);
                    voiceInfo.setVoiceURL(audioPath);

                    bean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    bean.setMessageType(3);
                    bean.setMessageId(msgid);
                    bean.setVoiceInfo(voiceInfo);
                    bean.setUserId(Integer.valueOf(getPresenter().mUserId));

                    mChatAdapter.datas.add(bean);
                    if (mChatAdapter != null) {
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early when the state is unchanged, so repeated MOVE events do not redraw the text.
     * The popup text follows the new state only while the popup is showing, but the flag is always
     * updated.
     */
    private void changeAudioPopupCancel(boolean isCancel) {
        if (mCancelSend == isCancel) {
            return;
        }
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (isCancel) {
                tv_voice_state.setTextColor(Color.parseColor("#EE0000"));
                tv_voice_state.setText(getString(R.string.dynamic_voice_cancel));
            } else {
                tv_voice_state.setTextColor(Color.parseColor("#ffffff"));
                tv_voice_state.setText(getString(R.string.dynamic_voice_ing));
            }
        }
        mCancelSend = isCancel;
    }


    /**
     * Replaces the upload queue, stops any playback, and releases the adapter's media player. It
     * rebinds each message of type 5 sent by the other user, then unregisters from EventBus. Any
     * exception along the way is printed and swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        waitImages = new ArrayList<>();
        try {
            if (MediaRecorderManager.getInstance().isPlaying) {
                MediaRecorderManager.getInstance().stopMedia();
            }
            if (mChatAdapter.mediaPlayer != null) {
                mChatAdapter.mediaPlayer.release();
                mChatAdapter.mediaPlayer = null;
            }

            if (mChatAdapter.datas != null && mChatAdapter.datas.size() > 0) {
                for (int i = 0; i < mChatAdapter.datas.size(); i++) {
                    if (mChatAdapter.datas.get(i).getMessageType() == 5 && !getPresenter().mUserId.equals(String.valueOf(mChatAdapter.datas.get(i).getUserId()))) {
                        mChatAdapter.notifyItemChanged(i);
                    }
                }
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one history page. Load-more is finished, the page is reversed and the total page
     * count stored. Page 1 clears the list first and is followed by a full refresh and a jump to
     * the latest message. Later pages are inserted at the front, and only that range is notified,
     * so the view keeps its place. Example: a 20-item page 2 becomes positions 0 to 19 and shifts
     * the older content down by 20.
     */
    @Override
    public void GetChatRecordBean(GetChatRecordBean bean) {
        hideProgress();
        List<GetChatRecordBean.DataBean.ListBean> list = bean.getData().getList();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
        Collections.reverse(list);
        mAllPage = bean.getData().getPages();
        if (mPageNum == 1) {
            if (mChatAdapter.datas != null) {
                mChatAdapter.datas.clear();
            }
        }
        mChatAdapter.datas.addAll(0, list);
        if (mChatAdapter != null) {
            if (mPageNum == 1) {
                mChatAdapter.notifyDataSetChanged();
                scrollToBottom();
            } else {
                mChatAdapter.notifyItemRangeInserted(0, list.size());
            }
        }
    }

    @Override
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 清空聊天记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChatHistory(ClearChatHistoryEvent event) {
        mPageNum = 1;
        getPresenter().getChatRecord(mPageNum);
    }


    /**
     * Jumps to the last index, the newest message, with zero offset. A failed cast of the layout
     * manager or any other exception is printed and ignored.
     */
    public void scrollToBottom() {
        try {
            if (mChatAdapter != null && mChatAdapter.getItemCount() != 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvMessage.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(mChatAdapter.datas.size() - 1, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the screen only when ChatManager still holds a chat target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishChat(FinishChatEvent event) {
        if (!TextUtils.isEmpty(ChatManager.getInstance().mTargetUserId)) {
            onBackPressed();
        }
    }

    /**
     * Each socket login success rejoins the chat room (type 1) for the current target, with
     * failures printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WsLoginSuccess(WsLoginSuccess success) {
        try {
            //登录成功，加入房间
            ChatRoomManager.joinChatRoom(1, getPresenter().mTargetUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
