/*
 * Drives a screen for composing and submitting a post: either a new post with text plus up to nine
 * images or one voice clip, or a forward of an existing post described by intent extras. initData
 * picks the mode from the extras and wires the text counter, the keyboard listener and the image
 * grid, whose list mPathList ends with a "button" entry that the adapter renders as the add tile.
 * In normal mode, publishing builds an upload queue (voice clip first, then images) and sends it
 * one file at a time through the presenter; each success callback adds a Resource and starts the
 * next index, and the last one sends the post. Forward mode skips uploads and publishes at once,
 * and a successful publish posts EventBus updates and may chain a reply before closing. The
 * selected state of mTvPublish serves as the publish-enabled flag and is recomputed from text,
 * images and the voice file at several points.
 */
package com.ralrorex.ball.module.dynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.dialog.ConfirmDialog;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.event.UpdateDyMicEvent;
import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.module.dynamic.adapter.DynamicPublicAdapter;
import com.ralrorex.ball.module.dynamic.contract.DynamicPublishContract;
import com.ralrorex.ball.module.dynamic.presenter.DynamicPublishPresenter;
import com.ralrorex.ball.module.mine.FollowFansActivity;
import com.ralrorex.ball.module.topic.TopicListActivity;
import com.ralrorex.ball.module.voice.PreviewActivity;
import com.ralrorex.ball.module.voice.VisibilityTypeActivity;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.DynamicPublishWriteBean;
import com.ralrorex.ball.network.bean.PicVideoVoiceInfoBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.ralrorex.ball.network.location.DynamicPublishBundle;
import com.ralrorex.ball.utils.IOUtil;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.ralrorex.ball.utils.SoftKeyBoardListener;
import com.ralrorex.ball.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态发布
 */
public class DynamicPublishActivity extends BaseActivity implements DynamicPublishContract.View, ConfirmDialog.ConfirmDialogCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.cb_forward)
    CheckBox mCbForward;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.tv_look_range)
    TextView mTvLookRange;
    @BindView(R.id.iv_icon_1)
    ImageView mIvIcon1;
    @BindView(R.id.iv_icon_2)
    ImageView mIvIcon2;
    @BindView(R.id.iv_icon_3)
    ImageView mIvIcon3;
    @BindView(R.id.tv_text_number)
    TextView mTvTextNumber;
    @BindView(R.id.ll_operator)
    LinearLayout mLlOperator;
    @BindView(R.id.ib_voice_start)
    ImageButton mIbVoiceStart;
    @BindView(R.id.ib_play)
    ImageButton mIbPlay;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.iv_voice_delete)
    ImageView mIvVoiceDelete;
    @BindView(R.id.iv_voice_ripple)
    ImageView mIvVoiceRipple;
    @BindView(R.id.tv_voice_text)
    TextView mTvVoiceText;
    @BindView(R.id.ll_bottom_voice)
    LinearLayout mLlBottomVoice;
    @BindView(R.id.ll_forward)
    LinearLayout mLlForward;
    @BindView(R.id.tv_forward_name)
    TextView mTvForwardName;


    private boolean mIsShowVoice = false;//是否显示语音工具栏

    /**
     * One recorder is reused for every press-and-hold recording; stop() and reset() both return it
     * to its initial state so the next press can configure it again, and onDestroyActivity
     * releases it.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * A new PopupWindow is created on each recording press; it always shows the single
     * mPopupViewVoice inflated in initData.
     */
    private PopupWindow mPopupWindowVoice;
    private View mPopupViewVoice;
    private ImageView mIvPopVoiceState;
    private TextView mTvPopVoiceState;
    private boolean mCancelSend;//是否取消发送语音

    private float startY = 0;//按下语音按钮的Y轴
    private long voiceStartTime = 0;//开始语音录制的时间
    /**
     * Request codes passed to the pickers and matched in onActivityResult; each must stay distinct
     * from the others, including PHOTO_REQUEST_CODE and DYNAMIC_PUBLISH_VISIBILITY_TYPE.
     */
    private static final int ADDRESS_BOOK_RESQUEST_CODE = 104;
    private static final int CHOICE_TOPIC_REQUEST_CODE = 105;

    /**
     * Created on first use in showConfirmDialog and reused afterwards, so its callback is set only
     * once.
     */
    ConfirmNoTitleDialog confirmDialog;

    private DynamicPublishPresenter mPresenter;
    /**
     * Extra keys shared by the two start methods and initData; a forward bundle is stored under
     * KEY_DYNAMIC_PUBLISH, a plain topic under the other two.
     */
    private static final String KEY_DYNAMIC_PUBLISH = "dynamic_publish";
    private static final String KEY_TOPIC_ID = "TOPIC_ID";
    private static final String KEY_TOPIC_NAME = "TOPIC_NAME";
    private String mTopicId;
    private String mTopicName;
    /**
     * Text of the forwarded post, used only to prefill the editor when the forwarded post is not
     * the original.
     */
    private String mForwardContent;
    /**
     * Non-null while a recorded clip exists (or a recording is under way); the back prompt, the
     * publish-enabled rule and the upload queue all test it.
     */
    private File audioFile;
    private static final int PHOTO_REQUEST_CODE = 102;
    /**
     * Request code whose result handler reads grantResults by position, so it relies on the order
     * of mPermission.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Order matters: onRequestPermissionsResult reads results 0, 1, 2 as storage, audio, camera,
     * and the voice toggle checks entries 0 and 1 only.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private DynamicPublicAdapter mDynamicPublicAdapter;
    /**
     * Local image paths followed by the "button" entry while fewer than nine images are picked, so
     * a size of 1 means no images and nine images leave no add entry.
     */
    private List<String> mPathList = new ArrayList<>();
    /**
     * Upload queue for one publish; its positions match the index the presenter passes back to
     * uploadFileSuccess.
     */
    private List<PicVideoVoiceInfoBean> mPathFilterList = new ArrayList<>();
    private int mDynamicVisibilityType = 0;//可见模式 0公开显示，1好友可见, 2仅自己可见
    private String mToken;
    private String mUserId;
    /**
     * Server resources collected across the chained uploads; cleared each time a normal publish
     * starts.
     */
    private List<DynamicPublishWriteBean.Resource> mResourceList = new ArrayList<>();
    /**
     * Blocks a second publish while one is in flight; cleared in uploadFileFail and
     * dynamicPublishFail.
     */
    private boolean mIsPublishing;
    /**
     * One request object reused for every attempt; each publish path overwrites the fields it
     * sends.
     */
    private DynamicPublishWriteBean mPublishWriteBean = new DynamicPublishWriteBean();

    private static final int DYNAMIC_PUBLISH_VISIBILITY_TYPE = 103;
    /**
     * Checked and cleared by the play button before it creates a MediaPlayer.
     */
    private boolean mCanPlayVideo = true;
    private String mDynamicId;//转发动态Id
    private String mDynamicUserId;//转发动态发布者Id
    /**
     * Nickname to user id map for mentions; filled from the forward bundle and merged with
     * mAtMapFromAddress right before each publish.
     */
    private Map<String, Object> mAtMap = new HashMap<>();
    /**
     * Mentions picked through the contact picker, keyed by nickname; entries whose nickname no
     * longer appears in the text are removed when publishing.
     */
    private Map<String, Object> mAtMapFromAddress = new HashMap<>();
    /**
     * Forward id list from the bundle, sent as-is in forward mode.
     */
    private List<String> mForwardList;

    /**
     * Forward data from the bundle, serialised to JSON when forwarding; stays null when the bundle
     * carries no forward map.
     */
    private Map<String, Object> mForwardMap;
    private boolean mIsForward = false;

    /**
     * Player created by the play button; delVoice stops it before deleting the clip.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Clip length in whole seconds, set when a recording finishes and sent as the duration of the
     * .amr resource.
     */
    private int mVoiceTime;

    /**
     * These extras hold no KEY_DYNAMIC_PUBLISH entry, so initData takes the direct-publish branch,
     * which keeps the topic.
     */
    public static void start(Activity activity, String topicId, String topicName) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TOPIC_NAME, topicName);
        activity.startActivity(intent);
    }

    /**
     * 转发
     */
    public static void start(Activity activity, DynamicPublishBundle bundle) {
        // The bundle travels as a Serializable under KEY_DYNAMIC_PUBLISH; initData treats it as a
        // forward only when it carries a dynamic id, otherwise it opens a normal post with the
        // bundle's topic.
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(KEY_DYNAMIC_PUBLISH, bundle);
        intent.putExtras(bundle1);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_dynamic_publish;
    }

    /**
     * Below API 23 the status bar is left as is, because the light status bar flag exists only
     * from that level.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initToolBar() {
        //动态设置 状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            //由Window绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置黑字
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    public void initPresenter() {
        // The presenter reports back through the View callbacks below; onDestroyActivity sets it
        // to null and the publish path and uploadFileSuccess return early in that case.
        mPresenter = new DynamicPublishPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The popup view is inflated once with no parent and reused by every popup showAudioPopup
        // creates, so its state views are looked up only here.
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        mIvPopVoiceState = mPopupViewVoice.findViewById(R.id.iv_voice_state);
        mTvPopVoiceState = mPopupViewVoice.findViewById(R.id.tv_voice_state);
        // Token and user id are read once and used for every presenter call on this screen.
        mToken = SharedPreferenceUtil.getString("login_token");
        mUserId = SharedPreferenceUtil.getString("user_id");
        // No extras at all means a plain new post with no preset topic.
        if (getIntent() == null || getIntent().getExtras() == null) {
            mIsForward = false;
            mTvTitle.setText(getString(R.string.dynamic_publish_title));
            mRvPicture.setVisibility(View.VISIBLE);
            mLlForward.setVisibility(View.GONE);
        } else {
            // getSerializable yields null when the screen was opened by the topic start method,
            // which leads to the direct-publish branch below.
            DynamicPublishBundle dynamicPublishBundle = (DynamicPublishBundle) getIntent().getExtras().getSerializable(KEY_DYNAMIC_PUBLISH);
            if (dynamicPublishBundle == null) {//直接发布
                mIsForward = false;
                mTopicId = getIntent().getStringExtra(KEY_TOPIC_ID);
                mTopicName = getIntent().getStringExtra(KEY_TOPIC_NAME);
                if (!TextUtils.isEmpty(mTopicName)) mTvTopic.setText(mTopicName);
                mTvTitle.setText(getString(R.string.dynamic_publish_title));
                mRvPicture.setVisibility(View.VISIBLE);
                mLlForward.setVisibility(View.GONE);
            } else {

                // The topic is taken from the bundle in both of its sub-cases, so a plain post
                // opened with a bundle still keeps the topic.
                mTopicId = dynamicPublishBundle.getTopicId();
                mTopicName = dynamicPublishBundle.getTopicName();

                mForwardContent = dynamicPublishBundle.getContent();

                // When the bundle has no forward map, mForwardMap stays null and mAtMap keeps its
                // empty map.
                if (dynamicPublishBundle.getForwardMap() != null) {
                    mForwardMap = dynamicPublishBundle.getForwardMap().getForwardMap();
                    mAtMap = dynamicPublishBundle.getForwardMap().getAtMap();
                }
                mForwardList = dynamicPublishBundle.getForwardIdList();

                mDynamicId = dynamicPublishBundle.getDynamicId();
                mDynamicUserId = dynamicPublishBundle.getDynamicUserId();
                String dynamicPublisherName = dynamicPublishBundle.getDynamicPublisherName();
                boolean rootDynamic = dynamicPublishBundle.isRootDynamic();
                if (!TextUtils.isEmpty(mTopicName)) {
                    mTvTopic.setText(mTopicName);
                }

                // A bundle without a dynamic id is handled as a normal post rather than a forward.
                if (mDynamicId != null) {//转发
                    mIsForward = true;
                    mTvForwardName.setText("@" + dynamicPublisherName);
                    mTvTitle.setText(getString(R.string.dynamic_publish_forward_title));
                    // A forward may be sent with no text of its own, so publishing is enabled at
                    // once.
                    mTvPublish.setSelected(true);
                    mRvPicture.setVisibility(View.GONE);
                    // For a forward of a forward, the editor is prefilled with "//@name：" plus the
                    // earlier text, and contentPre keeps that prefilled string.
                    if (!rootDynamic) {//非原创
                        mEtContent.setText("//@" + dynamicPublisherName + "：" + mForwardContent);
                        contentPre = mEtContent.getText().toString();
                    }
                    // The cursor goes to the start so the user's own words are typed ahead of the
                    // quoted chain.
                    mEtContent.setSelection(0);
                    mLlForward.setVisibility(View.VISIBLE);
                } else {//发布
                    mIsForward = false;
                    mTvTitle.setText(getString(R.string.dynamic_publish_title));
                    mRvPicture.setVisibility(View.VISIBLE);
                    mLlForward.setVisibility(View.GONE);
                }
            }
        }

        // Hides the voice-entry icon; its click case in onClick stays bound to the view.
        mIvIcon3.setVisibility(View.GONE);


        // The counter shows the trimmed length over 128 and only displays it; this code does not
        // cut the text at 128.
        mTvTextNumber.setText(mEtContent.getText().toString().trim().length() + "/128");
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only text count as empty for both the counter and the
                // enable rule.
                String string = s.toString().trim();
                mTvTextNumber.setText(string.length() + "/128");
                // Non-empty text always enables publishing; with empty text it is disabled only
                // for a normal post with no images (size 1, just the add entry) and no clip row
                // shown. Example: empty text with one image gives size 2, so the else branch
                // enables it.
                if (!TextUtils.isEmpty(string)) {
                    mTvPublish.setSelected(true);
                } else if (!mIsForward && mPathList.size() == 1 && mLlVoice.getVisibility() != View.VISIBLE) {
                    mTvPublish.setSelected(false);
                } else {
                    mTvPublish.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Showing the keyboard always hides the voice toolbar and clears mIsShowVoice; hiding it
        // brings the toolbar back only if it was open before.
        new SoftKeyBoardListener(mActivity).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsShowVoice = false;
                mLlBottomVoice.setVisibility(View.GONE);
                mLlOperator.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {
                if (mIsShowVoice) {
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.VISIBLE);
                } else {
                    mLlOperator.setVisibility(View.VISIBLE);
                }

            }
        });


        // Three-column grid; the adapter receives mPathList itself, so changes to the list below
        // become visible after the notify calls.
        mRvPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));

        // The add entry is seeded first so an empty grid shows only the add tile.
        mPathList.add("button");
        mDynamicPublicAdapter = new DynamicPublicAdapter(mActivity, mPathList);
        mRvPicture.setAdapter(mDynamicPublicAdapter);
        mDynamicPublicAdapter.setListener(new DynamicPublicAdapter.onListener() {
            @Override
            public void onClick(int position, String path) {

                KeyboardUtil.hideSoftInput(mActivity);
                // Images and a voice clip cannot be combined, so taps on the grid are refused
                // while the clip row is visible.
                if (mLlVoice.getVisibility() == View.VISIBLE) {
                    ToastUtil.show("图片跟语音不可同时发布");
                    return;
                }

                mLlBottomVoice.setVisibility(View.GONE);
                mIsShowVoice = false;

                // Without all three permissions the first tap shows an explanation dialog whose OK
                // saves a flag; once that flag is set, later taps only show a toast.
                if (!PermissionUtil.CheckPermissions(getActivity(), mPermission)) {//判断权限问题
                    boolean external_permission = SharedPreferenceUtil.getBoolean("key_external_permission_phone");
                    if (!external_permission) {
                        // The view id passed here is only handed back to the ok and cancel
                        // callbacks, which ignore it.
                        showConfirmationDialog(R.id.iv_head_portrait, "为给您提供相册选择,摄像头拍照,更换您的头像或者进行发布任务,我们会申请手机的存储权限、摄像头权限");
                    } else {
                        showToast(getString(R.string.room_permission_mic));
                    }
                    return;
                }
//              点击上传多张图片
                if (TextUtils.equals(path, "button")) {
                    new XPopup.Builder(mActivity)
                            .asBottomList(getString(R.string.select_please), new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album)}, (position1, text) -> {
                                // The size counts the add entry as well, so this compares list
                                // entries, not images.
                                if (mPathList.size() > 9) {
                                    showToast(getString(R.string.select_max_photo_nine));
                                    return;
                                }
                                // Camera mode takes one photo; album mode allows 9 minus the image
                                // count, written as 9 - size + 1 because size includes the add
                                // entry. Example: 3 images give size 4, so up to 6 more can be
                                // picked.
                                if (position1 == 0) {
                                    //启动相机拍照上传选择
                                    Chico.with(getActivity())
                                            //设置选择类型 设置支持图片还是视频 或者全部
                                            .mimeType(MimeType.IMAGE)
                                            //设置选择模式 支持多选 或者单选
                                            .selectMode(SelectMode.MODE_SINGLE)
                                            //设置拍摄照片状态 card列表是否能拍摄照片功能
                                            .camera(true)
                                            //选择后的回调
                                            .result(PHOTO_REQUEST_CODE)
                                            //设置开始run
                                            .launch();
                                } else {
                                    //最大选择9张图
                                    Chico.with(getActivity())
                                            //设置选择类型 设置支持图片还是视频 或者全部
                                            .mimeType(MimeType.IMAGE)
                                            //设置选择模式 支持多选 或者单选
                                            .selectMode(SelectMode.MODE_MULTIPLE)
                                            //设置最大选择数量
                                            .maxCount(9 - mPathList.size() + 1)
                                            //选择后的回调
                                            .result(PHOTO_REQUEST_CODE)
                                            //设置开始run
                                            .launch();
                                }
                            })
                            .show();
                } else {
                    //预览
                    PreviewActivity.start(mActivity, mPathList, position);
                }

            }

            @Override
            public void deletePicOrVideo(int position, String path) {

                // Deletion removes the tapped path; if nine images had filled the grid, the add
                // entry was absent, so after removing one (size 8, last item an image) the add
                // entry is appended again. Example: 9 images, delete one, 8 images plus add gives
                // 9 entries.
                if (mDynamicPublicAdapter == null) {
                    return;
                }

                mDynamicPublicAdapter.notifyItemRemoved(position);
                mPathList.remove(position);
                mDynamicPublicAdapter.notifyDataSetChanged();
                if (mPathList.size() == 8 && !mPathList.get(mPathList.size() - 1).equals("button")) {
                    mPathList.add("button");
                    mDynamicPublicAdapter.notifyItemChanged(mPathList.size() - 1);
                }
                // With only the add entry left, the enable state follows the raw text, which is
                // not trimmed here.
                if (mPathList.size() == 1 && mTvPublish != null) {
                    if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                        mTvPublish.setSelected(false);
                    } else {
                        mTvPublish.setSelected(true);
                    }
                }
            }
        });

    }

    /**
     * Only RESULT_OK results are handled; after any of them the enable rule at the end is
     * recomputed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PHOTO_REQUEST_CODE) {//选择照片
                if (mDynamicPublicAdapter == null) {
                    return;
                }
                // Picked paths arrive under the "output" key; data is used without a null check in
                // this branch.
                List<String> stringArrayListExtra = data.getStringArrayListExtra("output");
                if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
                    return;
                }

                // The add entry is stripped from the front (empty grid) or the back (partly
                // filled) so the new paths are appended after existing images, and it is added
                // again afterwards only if room remains.
                if (mPathList.get(0).equals("button")) {
                    mPathList.remove(0);
                }
                if (mPathList.size() > 0 && mPathList.get(mPathList.size() - 1).equals("button")) {
                    mPathList.remove(mPathList.size() - 1);
                }
                for (int i = 0; i < stringArrayListExtra.size(); i++) {
                    mPathList.add(stringArrayListExtra.get(i));

                }
                // The add entry returns only while fewer than nine images are listed. Example: 6
                // images plus 3 picked gives 9, so no add tile is shown.
                if (mPathList.size() < 9) {
                    mPathList.add("button");
                }
                mDynamicPublicAdapter.notifyDataSetChanged();

                if (mTvPublish != null) {
                    mTvPublish.setSelected(true);
                }
            } else if (requestCode == DYNAMIC_PUBLISH_VISIBILITY_TYPE) {
                if (data != null && data.getExtras() != null) {
                    // Type 0 shows the public label, 1 the friends label, and any other value the
                    // self-only label.
                    mDynamicVisibilityType = data.getExtras().getInt("type");
                    if (mDynamicVisibilityType == 0) {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_all_look));
                    } else if (mDynamicVisibilityType == 1) {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_friend_visibility));
                    } else {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_self_visibility));
                    }
                }

            } else if (requestCode == ADDRESS_BOOK_RESQUEST_CODE) {
                if (data != null && data.getExtras() != null) {
                    // The picked user is stored as nickname to numeric id; Integer.parseInt throws
                    // NumberFormatException if the id extra is not a number, and a repeated
                    // nickname overwrites the earlier id.
                    Map<String, Object> atMapTemp = new HashMap<>();
                    String nickName = data.getExtras().getString("nickName");
                    atMapTemp.put(nickName, Integer.parseInt(data.getExtras().getString("userId")));
                    if (mAtMapFromAddress == null) {
                        mAtMapFromAddress = new HashMap<>();
                    }
                    mAtMapFromAddress.putAll(atMapTemp);
                    if (mEtContent != null) {
                        // "@nickname" is appended to the trimmed text and the cursor moved to the
                        // end, so trailing spaces before the mention are lost.
                        mEtContent.setText(mEtContent.getText().toString().trim() + "@" + nickName);
                        mEtContent.setSelection(mEtContent.getText().toString().length());
                    }

                }

            } else if (requestCode == CHOICE_TOPIC_REQUEST_CODE) {
                if (data != null && data.getExtras() != null) {
                    // The topic id comes back as an int and is stored as its decimal string, the
                    // form the publish request takes.
                    mTopicId = String.valueOf(data.getExtras().getInt("topicId"));
                    mTopicName = data.getExtras().getString("topicName");
                    mTvTopic.setText(mTopicName);
                }
            }
            if (mTvPublish != null) {
                // General enable rule: at least one image (size above 1), non-empty trimmed text,
                // or a recorded clip. It runs after every handled result, so it decides the final
                // state even after the photo branch has enabled the button.
                if (mPathList.size() > 1 || !TextUtils.isEmpty(mEtContent.getText().toString().trim()) || audioFile != null) {
                    mTvPublish.setSelected(true);
                } else {
                    mTvPublish.setSelected(false);
                }
            }
        }
    }

    /**
     * Results are read by position following mPermission; any denial only shows a toast. Three
     * entries in grantResults are assumed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            boolean writeExternalStorage = grantResults[0] == PackageManager.PERMISSION_DENIED;//没有权限
            boolean mAudio = grantResults[1] == PackageManager.PERMISSION_DENIED;//没有权限
            boolean mCamera = grantResults[2] == PackageManager.PERMISSION_DENIED;//没有权限

            if (writeExternalStorage || mAudio || mCamera) {
                showToast(getString(R.string.room_permission_mic));
                return;
            }
        }
    }


    /**
     * One handler serves all views listed in the annotation, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_publish, R.id.iv_icon_1, R.id.iv_icon_2, R.id.iv_icon_3, R.id.tv_look_range, R.id.iv_voice_delete, R.id.ib_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtil.hideSoftInput(mActivity);
                // Leaves at once when nothing would be lost: empty trimmed text, only the add
                // entry and no clip; otherwise asks first and finishes only on the first option.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim()) && mPathList.size() <= 1 && audioFile == null) {
                    finish();
                } else {
                    new XPopup.Builder(mActivity)
                            .asBottomList(getString(R.string.dynamic_confirm_post), new String[]{getString(R.string.ok), getString(R.string.cancel)}, (position, text) -> {
                                if (position == 0) {
                                    finish();
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_publish:
                if (mPresenter == null) {
                    return;
                }
                // Debounces rapid taps and refuses re-entry while a publish is under way; the
                // selected state of mTvPublish serves as the enabled flag.
                if (!StringUtils.isNotFastClick() || mIsPublishing) {
                    return;
                }
                if (!mTvPublish.isSelected()) {//不可点击

                    return;
                }
                mIsPublishing = true;
                KeyboardUtil.hideSoftInput(mActivity);
                // Forwarding uploads nothing and sends text, topic, visibility, user, forward ids
                // and the forward map as JSON, and passes the checkbox state as the presenter's
                // third argument.
                if (mIsForward) {//转发

                    mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                    mPublishWriteBean.setTopicId(mTopicId);
                    mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                    mPublishWriteBean.setUserId(mUserId);
                    mPublishWriteBean.setForwardIdList(mForwardList);
                    mPublishWriteBean.setForwardMap(JsonUtil.getJson(mForwardMap));
                    //过滤掉已经删除的at信息
                    String content = mEtContent.getText().toString().trim();
                    // Mentions picked through the contact picker are kept only while their
                    // nickname still occurs in the text as a substring; the rest are removed for
                    // good. Example: picking "Ann" then deleting "@Ann" drops the entry, but "Ann"
                    // survives if "Anna" is still present.
                    if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                        Set<Map.Entry<String, Object>> entrySet = mAtMapFromAddress.entrySet();
                        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
                        while (iterator.hasNext()) {
                            String temp = iterator.next().getKey();
                            if (!content.contains(temp)) {
                                iterator.remove();
                            }
                        }
                    }
                    if (mAtMap == null) {
                        mAtMap = new HashMap<>();
                    }
                    // Picked mentions are merged into the bundle's mentions, replacing any entry
                    // with the same nickname, then sent as JSON.
                    mAtMap.putAll(mAtMapFromAddress);
                    mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                    mPresenter.dynamicPublish(mToken, mPublishWriteBean, mCbForward.isChecked());

                } else {//普通发布

                    // The upload queue is rebuilt on each press: the voice clip first with no size
                    // set, then each image with its width and height read from the file, skipping
                    // the add entry.
                    mPathFilterList.clear();
                    if (audioFile != null) {
                        PicVideoVoiceInfoBean picVideoVoiceInfoBean = new PicVideoVoiceInfoBean();
                        picVideoVoiceInfoBean.setPath(audioFile.getAbsolutePath());
                        mPathFilterList.add(picVideoVoiceInfoBean);
                    }
                    for (int i = 0; i < mPathList.size(); i++) {
                        PicVideoVoiceInfoBean picVideoVoiceInfoBean = new PicVideoVoiceInfoBean();
                        if (!mPathList.get(i).equals("button")) {
                            MarxWH imageOutMarx_w_h = IOUtil.getImageOutMarx_W_H(mPathList.get(i));
                            picVideoVoiceInfoBean.setHeight(imageOutMarx_w_h.height);
                            picVideoVoiceInfoBean.setWidth(imageOutMarx_w_h.width);
                            picVideoVoiceInfoBean.setPath(mPathList.get(i));
                            mPathFilterList.add(picVideoVoiceInfoBean);
                        }
                    }
                    mResourceList.clear();
                    // The loading view stays up through the whole chain; it is hidden by the last
                    // upload success or by a failure callback.
                    showLoading();
                    if (mPathFilterList.size() > 0) {
                        // Only index 0 is uploaded here; uploadFileSuccess starts each next index,
                        // so files go up one after another in queue order.
                        mPresenter.uploadFile(mToken, mPathFilterList.get(0).getWidth(), mPathFilterList.get(0).getHeight(), mPathFilterList.get(0).getPath(), "post", 0);
                    } else {
                        // With no media this sends a text-only post with the same fields and
                        // mention pruning as the forward path, and false as the third argument.
                        mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                        mPublishWriteBean.setTopicId(mTopicId);
                        mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                        mPublishWriteBean.setUserId(mUserId);

                        //过滤掉已经删除的at信息
                        String content = mEtContent.getText().toString().trim();
                        if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                            Set<Map.Entry<String, Object>> entrySet = mAtMapFromAddress.entrySet();
                            Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
                            while (iterator.hasNext()) {
                                String temp = iterator.next().getKey();
                                if (!content.contains(temp)) {
                                    iterator.remove();
                                }
                            }
                        }
                        if (mAtMap == null) {
                            mAtMap = new HashMap<>();
                        }
                        mAtMap.putAll(mAtMapFromAddress);
                        mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                        mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);
                    }

                }
                break;
            case R.id.iv_icon_1:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                // Opens the user picker; its result adds a mention through the
                // ADDRESS_BOOK_RESQUEST_CODE branch.
                FollowFansActivity.start(mActivity, ADDRESS_BOOK_RESQUEST_CODE, 1);

                break;
            case R.id.iv_icon_2:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Opens the topic picker; the chosen id and name come back through the
                // CHOICE_TOPIC_REQUEST_CODE branch.
                TopicListActivity.start(mActivity, true, CHOICE_TOPIC_REQUEST_CODE);//选择话题
                break;
            case R.id.iv_icon_3:

                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // A voice clip is refused once any image is picked, matching the grid's refusal
                // while a clip exists.
                if (mPathList != null && mPathList.size() > 1) {
                    ToastUtil.show(getString(R.string.dynamic_confirm_post_no));
                    return;
                }

                // Only storage and audio are checked before recording; the camera permission is
                // not needed here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int storage = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int audio = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    if (storage == PackageManager.PERMISSION_DENIED ||
                            audio == PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                // Toggles the voice toolbar; mIsShowVoice also tells the keyboard listener whether
                // to restore the toolbar when the keyboard hides.
                if (mIsShowVoice) {//隐藏语音
                    KeyboardUtil.hideSoftInput(mEtContent);
                    mIsShowVoice = false;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.GONE);
                } else {
                    mIsShowVoice = true;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(mEtContent);
                    // showVoice installs a new touch listener on the record button each time the
                    // toolbar opens, replacing the previous one.
                    showVoice();
                }
                break;
            case R.id.iv_voice_delete:
                //删除语音
                delVoice();
                break;
            case R.id.tv_look_range:

                KeyboardUtil.hideSoftInput(mActivity);
                // The current type is passed along and the choice returns through
                // DYNAMIC_PUBLISH_VISIBILITY_TYPE.
                VisibilityTypeActivity.start(mActivity, mDynamicVisibilityType, DYNAMIC_PUBLISH_VISIBILITY_TYPE);
                break;
            case R.id.ib_play:
                // Play goes ahead only while mCanPlayVideo is true and a clip exists; it then
                // clears the flag and keeps a new MediaPlayer in mediaPlayer, which delVoice
                // stops.
                if (!mCanPlayVideo) {
                    return;
                }
                if (audioFile != null) {
                    mCanPlayVideo = false;
                    mediaPlayer = new MediaPlayer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除语音
     */
    private void delVoice() {
        // Stops the player, deletes the clip file and clears the reference before recomputing the
        // enable rule, so at that point only images or text can keep publishing enabled.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (audioFile != null) {
            audioFile.delete();
        }
        audioFile = null;
        mLlVoice.setVisibility(View.GONE);

        if (mPathList.size() > 1 || !TextUtils.isEmpty(mEtContent.getText().toString().trim()) || audioFile != null) {
            mTvPublish.setSelected(true);
        } else {
            mTvPublish.setSelected(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same leave prompt as the back icon whenever text, an
        // image or a clip would be lost; returning true consumes the key so the screen stays until
        // the first option is chosen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || mPathList.size() > 1 || audioFile != null)) {

            new XPopup.Builder(mActivity)
                    .asBottomList(getString(R.string.dynamic_confirm_post), new String[]{getString(R.string.ok), getString(R.string.cancel)}, (position, text) -> {
                        if (position == 0) {
                            finish();
                        }
                    })
                    .show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Press-and-hold recording: pressing starts the recorder and shows the popup, sliding away
     * marks the take as cancelled, and releasing hands off to hideAudioPopup, which keeps or
     * discards the file according to mCancelSend.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {

        mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));
        mIbVoiceStart.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // If a clip already exists, pressing asks whether to replace it; the dialog's
                    // OK deletes the clip, and no recording starts on this press.
                    if (mLlVoice.getVisibility() == View.VISIBLE) {
                        showConfirmDialog(R.id.ib_voice_start);
                        return true;
                    }
                    // Press time, used on release to reject takes shorter than about one second.
                    voiceStartTime = System.currentTimeMillis();
                    //设置录音来源为麦克风
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    //设置录音格式
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    //设置音频编码模式
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    try {
                        // Source, format and encoder must be set in that order before
                        // setOutputFile and prepare. A new temp .amr file is made per press; on
                        // IOException the recorder is reset and audioFile cleared, so release
                        // skips stop() while the popup is still shown.
                        audioFile = File.createTempFile("record_", ".amr");
                        Log.e("TAG", audioFile.getAbsolutePath());
                        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaRecorder.reset();
                        if (audioFile != null) {
                            audioFile.delete();
                            audioFile = null;
                        }
                    }
                    // Each press starts in the send state, and startY anchors the slide-to-cancel
                    // distance.
                    mCancelSend = false;
                    startY = event.getY();
                    showAudioPopup();
                    mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                    break;
                case MotionEvent.ACTION_UP:
                    // Release is handled only when no clip row is visible, that is when this press
                    // started a recording. Example: released 800 ms after pressing, so the take is
                    // marked cancelled, a toast is shown, and hideAudioPopup resets the recorder
                    // and deletes the file.
                    if (mLlVoice.getVisibility() != View.VISIBLE) {

                        if (System.currentTimeMillis() - voiceStartTime < 1001) {
                            changeAudioPopupCancel(true);
                            showToast(getString(R.string.user_edit_recorder_fail));
                        }

                        hideAudioPopup();
                        mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLlVoice.getVisibility() != View.VISIBLE) {
                        // A vertical move of more than 100 px from the press point marks the take
                        // cancelled, and moving back within range marks it for sending again.
                        // Example: pressed at y=500 and moved to y=380 gives 120, which cancels.
                        int distance = (int) Math.abs(event.getY() - startY);
                        if (distance > 100) {
                            changeAudioPopupCancel(true);
                            mTvVoiceText.setText(getString(R.string.dynamic_publish_up_cancel_voice));
                        } else {
                            changeAudioPopupCancel(false);
                            mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                        }
                    }
                    break;
                default:
                    break;
            }

            // Consuming every event keeps the move and release events coming to this listener
            // after the press.
            return true;
        });
    }

    /**
     * mLlOperator only supplies the window for the full-screen popup; the shared view is reset to
     * the recording icon and text on every press because a cancelled take may have changed them.
     */
    public void showAudioPopup() {
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mLlOperator, Gravity.CENTER, 0, 0);
        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
        mTvPopVoiceState.setText(getString(R.string.dynamic_voice_ing));
    }

    private void hideAudioPopup() {
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }

        // On cancel the recorder is reset without stop(), and the file is deleted only if no
        // earlier clip is on screen. Otherwise stop() ends the file, and a separate MediaPlayer
        // reads its length.
        if (audioFile != null && mediaRecorder != null) {
            if (mCancelSend) {
                if (mLlVoice.getVisibility() != View.VISIBLE) {
                    audioFile.delete();
                    audioFile = null;
                }
                mediaRecorder.reset();
            } else {
                mediaRecorder.stop();
                //获取录制的时长
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    // Duration is milliseconds divided by 1000, then rounded to whole seconds.
                    // Example: 2600 ms gives 2.6, which rounds to 3. Dividing by 1000 always gives
                    // an exact decimal, so BigDecimal.divide throws no ArithmeticException here.
                    mVoiceTime = (int) Math.round(new BigDecimal(String.valueOf(mediaPlayer.getDuration())).divide(new BigDecimal("1000")).doubleValue());
                    mediaPlayer.release();

                    // The clip row appears and publishing is enabled only after the length has
                    // been read successfully.
                    mLlVoice.setVisibility(View.VISIBLE);

                    mTvVoiceTime.setText(mVoiceTime + " ''");

                    mTvPublish.setSelected(true);

                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * 切换录音弹窗的取消状态
     */
    private void changeAudioPopupCancel(boolean cancel) {
        // Repeated moves with the same state change nothing; the popup is updated only while it is
        // showing, but the flag is always stored.
        if (mCancelSend == cancel) {
            return;
        }
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (cancel) {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
                mTvPopVoiceState.setText(getString(R.string.dynamic_voice_cancel));
            } else {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
                mTvPopVoiceState.setText(getString(R.string.dynamic_voice_ing));
            }
        }
        this.mCancelSend = cancel;
    }

    /**
     * Maps each finished upload to a Resource: ".mp4" becomes type 2, ".amr" type 1 with the clip
     * length in seconds, and anything else type 0. Size comes from the local queue entry at the
     * same index, and the cover uses the main URL.
     */
    @Override
    public void uploadFileSuccess(UploadFileBean bean, int index) {
        if (mPresenter == null || mEtContent == null) {
            return;
        }

        DynamicPublishWriteBean.Resource resource = new DynamicPublishWriteBean.Resource();

        String picType = bean.getPicType();
        if (picType.equals(".mp4")) {
            resource.setResourceType(2);
        } else if (picType.equals(".amr")) {
            resource.setResourceType(1);
            resource.setDuration(mVoiceTime + "");
        } else {
            resource.setResourceType(0);
        }

        resource.setFileId(bean.getId());
        resource.setUrl(bean.getPicUrl());
        resource.setWidth(mPathFilterList.get(index).getWidth());
        resource.setHeight(mPathFilterList.get(index).getHeight());
        resource.setCoverUrl(bean.getPicUrl());
        resource.setThumbUrl(bean.getLittlePicUrl());
        mResourceList.add(resource);
        // More entries remain while the last index is above this one, so the next index is
        // uploaded. Example: clip plus two images make a queue of 3, with callbacks for 0 and 1
        // each starting the next, and 2 publishing.
        if ((mPathFilterList.size() - 1) > index) {
            mPresenter.uploadFile(mToken, mPathFilterList.get(index + 1).getWidth(), mPathFilterList.get(index + 1).getHeight(), mPathFilterList.get(index + 1).getPath(), "post", index + 1);
        } else {

            // After the last upload the post is sent with all collected resources and the same
            // mention pruning as the other paths; loading is hidden just before the request.
            mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
            mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
            mPublishWriteBean.setTopicId(mTopicId);
            mPublishWriteBean.setUserId(mUserId);
            mPublishWriteBean.setResourceList(mResourceList);
            //过滤掉已经删除的at信息
            String content = mEtContent.getText().toString().trim();
            if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                Set<Map.Entry<String, Object>> entrySet = mAtMapFromAddress.entrySet();
                Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    String temp = iterator.next().getKey();
                    if (!content.contains(temp)) {
                        iterator.remove();
                    }
                }
            }
            if (mAtMap == null) {
                mAtMap = new HashMap<>();
            }
            mAtMap.putAll(mAtMapFromAddress);
            mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
            hideLoading();

            mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);

        }

    }

    /**
     * A failed upload ends the chain; resources already collected stay in mResourceList until the
     * next publish clears it, and publishing may be tried again.
     */
    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        showToast(msg);
        mIsPublishing = false;
    }

    @Override
    public void dynamicPublishSuccess(boolean isReply) {
        // For a forward, an update event with the forwarded post's id and -1 in the praise,
        // isPraise and comment fields is posted; Integer.parseInt throws NumberFormatException if
        // the id is not numeric.
        if (mIsForward && !TextUtils.isEmpty(mDynamicId)) {//通知被转发的动态更新
            DynamicBean dynamicBean = new DynamicBean();
            dynamicBean.setId(Integer.parseInt(mDynamicId));
            dynamicBean.setPraiseNum(-1);
            dynamicBean.setIsPraise(-1);
            dynamicBean.setCommentNum(-1);
            EventBus.getDefault().post(new UpdateDyMicEvent(dynamicBean));
        }
        // A second event with no post and code 3 is posted after every successful publish.
        EventBus.getDefault().post(new UpdateDyMicEvent(null, 3));
        // When the presenter reports isReply, the same trimmed text is sent as a reply to the
        // forwarded post and its author, and the screen closes in replyCommendSuccess; otherwise
        // it closes now.
        if (isReply) {
            String content = mEtContent.getText().toString().trim();
            if (mPresenter != null) {

                ReplyCommendWriteBean writeBean = new ReplyCommendWriteBean();
                writeBean.setContent(content);
                writeBean.setPostId(mDynamicId);
                writeBean.setToUserId(mDynamicUserId);
                writeBean.setUserId(mUserId);
                showLoading();
                mPresenter.replyCommend(mToken, writeBean);
            }
        } else {
            hideLoading();
            finish();
        }
    }


    /**
     * A failure re-enables publishing; if the message contains the marker text while forwarding,
     * an event with code 1 is posted for the forwarded post's id.
     */
    @Override
    public void dynamicPublishFail(String msg) {
        hideLoading();
        showToast(msg);
        mIsPublishing = false;
        if (msg.contains("不存在") && mIsForward && !TextUtils.isEmpty(mDynamicId)) {
            DynamicBean dynamicBean = new DynamicBean();//原始动态被删除
            dynamicBean.setId(Integer.parseInt(mDynamicId));
            EventBus.getDefault().post(new UpdateDyMicEvent(dynamicBean, 1));

        }
    }

    @Override
    public void replyCommendSuccess() {
        // Closing happens whether or not the loading view is still up; hideLoading runs
        // afterwards.
        finish();
        hideLoading();
    }

    @Override
    public void replyCommendFail(String msg) {
        // The screen stays open with the error shown, and the post itself has already been
        // published.
        hideLoading();
        showToast(msg);
    }


    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes later presenter callbacks that check it return early; the
        // shared recorder is released here.
        mPresenter = null;
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
    }


    /**
     * Holds the prefilled quote text set in initData for a forward of a non-original post.
     */
    String contentPre;

    /**
     * Asks whether to replace the existing clip; the dialog cannot be cancelled, OK deletes the
     * clip through delVoice, and cancel does nothing.
     */
    public void showConfirmDialog(int id) {

        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(DynamicPublishActivity.this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object data) {
                    delVoice();
                }

                @Override
                public void cancel(int id, Object data) {

                }
            });
        }

        confirmDialog.show(id, getString(R.string.voice_server_try), null, null, null);
    }

    /**
     * A new permission dialog is created on each call, with this activity as its callback.
     */
    ConfirmDialog confirmDialog2;

    /*
     * 显示 权限申请的提示窗口
     * */
    private void showConfirmationDialog(int viewId, String content) {
        // Shows the permission explanation once the callback is attached; its buttons lead to ok
        // and cancel below.
        confirmDialog2 = new ConfirmDialog(getActivity());
        confirmDialog2.show(viewId, "温馨提示", content, "禁止", "去开启", null);
        confirmDialog2.setCallback(this);

    }

    @Override
    public void ok(int viewId, Object object) {
        // Saving the flag makes later permission failures on the grid show a toast instead of this
        // dialog; PermissionUtil.haveAllPermissions is then called with the same permission list.
        SharedPreferenceUtil.saveBoolean("key_external_permission_phone", true);
        PermissionUtil.haveAllPermissions(getActivity(), mPermission);

    }

    @Override
    public void cancel(int viewId, Object object) {

    }

}
