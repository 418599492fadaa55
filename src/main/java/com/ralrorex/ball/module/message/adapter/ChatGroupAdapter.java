/*
 * Binds chat record items to list rows in one of three layouts: a tip or time label, a message
 * from the current user, or a message from someone else. For a message row, the adapter first
 * picks the sender's socket user info, then sets the row's time label, then shows one bubble kind
 * (text, emoji, image, voice or activity card) and hides the other containers in the reused row.
 * Voice playback is shared across rows through one MediaPlayer, the playing position and a flag,
 * so starting a clip stops any other. Emoji animations are started by payload-only updates and
 * stopped when their row leaves the window. The mine and other user info fields must be set before
 * binding, because each bubble method returns early while the mine info is null.
 */
package com.ralrorex.ball.module.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.ImageViewerPopupView;
import com.ralrorex.ball.custom_view.OnSrcViewUpdateListener;
import com.ralrorex.ball.custom_view.SvgAndImageView;
import com.ralrorex.ball.custom_view.XPopup;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.message.ChatFrameAttr;
import com.ralrorex.ball.module.message.ChatGroupActivity;
import com.ralrorex.ball.module.web.BrowserActivity;
import com.ralrorex.ball.network.bean.ActivityInfo;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.socket.SocketChatEnterBean;
import com.ralrorex.ball.tool.ImageLoader;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter whose items are chat records; the view type decides the layout, and the message
 * type decides which bubble is shown inside it.
 */
public class ChatGroupAdapter extends QuickListAdapter<GetChatRecordBean.DataBean.ListBean> {

    public static final int TYPE_INFO = 0;
    public static final int TYPE_CONTENT_OTHER = 1;            //对方
    public static final int TYPE_CONTENT_MINE = 2;              //自己
    private static final String TAG = "ChatAdapter";
    /**
     * Voice icon animation of the clip now playing; it is replaced on each new playback so the
     * click handler can stop it.
     */
    private AnimationDrawable animVoice;
    /**
     * Activity used for resource lookups, image loading, dialogs, hiding the keyboard and starting
     * the browser.
     */
    private Activity mActivity;
    /**
     * Created on first use and then reused; its callback is replaced on every showConfirmDialog
     * call.
     */
    ConfirmNoTitleDialog confirmDialog;

    /**
     * Sender info for the row being bound, set by showUserHead before the bubble methods read it,
     * so it is only valid during a single bind.
     */
    private SocketChatEnterBean.ESUserInfoBean esUserInfoBean;

    /**
     * True while no clip is playing; the voice click handler sets it false when it starts a clip
     * and true again when the clip completes, fails or is toggled off.
     */
    private boolean mCanPlayVideo = true;

    /**
     * Shared player for the single clip that may play at a time; a new instance is created for
     * each clip and released when that clip stops.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Adapter position of the row whose clip is playing, or -1 when nothing plays; a second tap on
     * that row stops playback.
     */
    private int playPos = -1;

    /**
     * Current user's socket info; set from outside the adapter, and each bubble method returns
     * early while it is null.
     */
    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoMine;

    /**
     * Socket info used for every sender that is not the current user.
     */
    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoOther;

    public boolean cancelAllProgress = false;
    /**
     * When true, payload updates do not start emoji animations.
     */
    public boolean stopAnimation;

    /**
     * Positions, stored as strings, of rows whose emoji animation was started by a payload update;
     * an entry is removed when that row is detached.
     */
    public List<String> animationListPos = new ArrayList<>();

    public static Map<String, Long> mMapCountDown = new HashMap<>();

    /**
     * Keeps the activity for later use; the list passed in becomes the adapter's data, and rows
     * are read from it by position.
     */
    public ChatGroupAdapter(AppCompatActivity activity, List<GetChatRecordBean.DataBean.ListBean> objects) {
        super(activity, objects);
        mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list yields -1, and getLayoutId maps -1 to no layout. Type 0 with an
        // empty message id is a tip row; for example, a type 0 record whose id is "" uses the tip
        // layout even if its user id matches the current user.
        if (datas != null && datas.size() > 0) {
            if (datas.get(position).getMessageType() == 0 &&
                    TextUtils.isEmpty(datas.get(position).getMessageId()))
                return TYPE_INFO;
            // Compares the record's numeric user id with the cached id of the logged-in user.
            if (datas.get(position).getUserId() == UserCache.userId) {//自己
                return TYPE_CONTENT_MINE;
            } else {
                return TYPE_CONTENT_OTHER;
            }
        }
        return -1;
    }

    @Override
    public void bind(VH vh, List<GetChatRecordBean.DataBean.ListBean> datas, final int position) {
        GetChatRecordBean.DataBean.ListBean dataBean = datas.get(position);
        if (dataBean == null) return;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_INFO: {
                showTipInfo(vh, position);
                break;
            }
            case TYPE_CONTENT_OTHER:
            case TYPE_CONTENT_MINE: {
                showContent(vh, position);
                break;
            }
        }

    }

    /**
     * Fills tv_tip with the record's own tip text when it is a tip row that has one; otherwise it
     * shows a time label computed from the record's time and, where usable, the previous record's
     * time.
     */
    private void showTipInfo(VH vh, int position) {
        try {
            if (!TextUtils.isEmpty(datas.get(position).getMessageTips()) &&
                    datas.get(position).getMessageType() == 0 && TextUtils.isEmpty(datas.get(position).getMessageId())) {
                vh.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                vh.setText(R.id.tv_tip, datas.get(position).getMessageTips());
            } else {
                GetChatRecordBean.DataBean.ListBean listBean = datas.get(position);
                int preIdx = position - 1;
                String timeStr;
                if (position != 0) {
                    // Compares against the previous record only when that record is not type 99
                    // and has a creation time; otherwise, and for position 0, the time is
                    // formatted alone with a null previous time.
                    if (preIdx > -1 && datas.get(preIdx).getMessageType() == 99) {
                        timeStr = TimeUtils.setMessageTime(listBean.getCreateTime(), null, position);
                    } else if (preIdx > -1 && !TextUtils.isEmpty(datas.get(preIdx).getCreateTime())) {
                        timeStr = TimeUtils.setMessageTime(datas.get(position).getCreateTime(),
                                datas.get(preIdx).getCreateTime(), position);
                    } else {
                        timeStr = TimeUtils.setMessageTime(listBean.getCreateTime(), null, position);
                    }
                } else {
                    timeStr = TimeUtils.setMessageTime(listBean.getCreateTime(), null, position);
                }

                // An empty result from TimeUtils hides the label, so it controls whether a time
                // header appears above this row.
                if (!TextUtils.isEmpty(timeStr)) {
                    vh.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
                    vh.setText(R.id.tv_tip, timeStr);
                } else {
                    vh.getView(R.id.tv_tip).setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds a message row: sender first, then the time label, then one bubble chosen by message
     * type.
     */
    private void showContent(VH vh, int position) {
        GetChatRecordBean.DataBean.ListBean dataBean = datas.get(position);
        // Must run before the bubble methods, because showText and showVoice read esUserInfoBean
        // to choose colors and backgrounds.
        showUserHead(vh, position, dataBean);
        showTipInfo(vh, position);

        // Types not listed here, such as 99, get only the sender and time label, and their
        // containers keep whatever visibility the reused row had.
        switch (dataBean.getMessageType()) {
            case 0: {//文本
                showText(vh, position, dataBean);
                break;
            }
            case 1: {//SVG
                showEmoji(vh, position, dataBean);
                break;
            }
            case 2: {//图片
                showImg(vh, position, dataBean);
                break;
            }
            case 3: {//语音
                showVoice(vh, position, dataBean);
                break;
            }
            case 7: {//活动
                showActive(vh, position, dataBean);
                break;
            }
        }

    }

    /**
     * Shows an activity card with a cover image, title and intro. Tapping it opens the activity
     * link in the in-app browser, with the user id and login token passed encrypted.
     */
    private void showActive(VH vh, int position, @NonNull GetChatRecordBean.DataBean.ListBean bean) {
        if (mSocketUserInfoMine == null) return;
        if (bean == null) return;
        vh.getView(R.id.rl_bg).setVisibility(View.GONE);
        vh.getView(R.id.rl_img).setVisibility(View.GONE);
        vh.getView(R.id.rl_emoji).setVisibility(View.GONE);
        vh.getView(R.id.ll_official).setVisibility(View.VISIBLE);
        vh.getView(R.id.ll_room).setVisibility(View.GONE);
        vh.getView(R.id.ll_order).setVisibility(View.GONE);
        vh.getView(R.id.rl_tip_message).setVisibility(View.GONE);

        // Parses the current user's id from its string form, so it must be numeric or parseInt
        // throws; for messages from others the unread marker is hidden.
        if (bean.getUserId() != Integer.parseInt(mSocketUserInfoMine.getUserId())) {
            vh.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        ActivityInfo info = bean.getActivityInfo();
        // With no activity info, the card container stays visible but keeps the previous content
        // of the reused row.
        if (info == null) return;

        ImageLoad.loadImage(mActivity, info.coverURL, (ImageView) vh.getView(R.id.iv_official_image));
        vh.setText(R.id.tv_official_name, info.title);
        vh.setText(R.id.tv_official_desc, info.intro);
        vh.getView(R.id.ll_official).setOnClickListener(v -> {
            if (info != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + ""); // 添加userId参数
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                // The signature is the current time in whole seconds, for example 12345678 ms
                // gives 12345. It is both passed to the encryption and appended as a query
                // parameter.
                long signature = new Date().getTime() / 1000;
                String data = AESEncoder.encrypt(signature, jsonObject.toString());
                // The encrypted data is URL-encoded so that characters such as '+' or '/' survive
                // in the query string; the link is assumed to have no query of its own, since "?"
                // is appended directly.
                String url = info.linkUrl + "?signature=" + signature + "&data=" + URLEncoder.encode(data);
                BrowserActivity.start(mActivity, url);
            }
        });
    }


    /**
     * Position of the last invite accepted through the confirm dialog.
     */
    int acceptPos;

    /**
     * Shows a non-cancelable confirmation. On the accept button, the invite at the given position
     * is marked invited and accepted (both statuses set to 1) and its row is redrawn.
     */
    public void showConfirmDialog(int type, int position) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(mActivity);
            confirmDialog.setCancelable(false);
        }
            // The callback is set on every call so that it captures the current position, even
            // though the dialog instance is shared.
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int viewId, Object o) {
                    if (viewId == R.id.tv_left_accept_invite) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                datas.get(position).getInviteInfo().getSort();
                            }
                        }, 1000);

                        // Records the accepted position and updates the item in place;
                        // notifyItemChanged then re-binds only that row.
                        acceptPos = position;
                        datas.get(position).getInviteInfo().setInviteStatus(1);
                        datas.get(position).getInviteInfo().setAcceptStatus(1);
                        notifyItemChanged(position);
                    }
                }

                @Override
                public void cancel(int viewId, Object o) {

                }
            });

        confirmDialog.show(type, "进入游戏需要先退出派对?", null,
                null, null);
    }

    /**
     * Shows a voice bubble with the clip length in seconds and sets the text color and background
     * by sender. Tapping it toggles playback through the shared player.
     */
    private void showVoice(VH vh, int position, @NonNull GetChatRecordBean.DataBean.ListBean bean) {
        if (mSocketUserInfoMine == null || esUserInfoBean == null) return;
        if (bean == null) return;
        vh.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        vh.getView(R.id.tv_content).setVisibility(View.GONE);
        vh.getView(R.id.ll_voice).setVisibility(View.VISIBLE);
        vh.getView(R.id.rl_img).setVisibility(View.GONE);
        vh.getView(R.id.rl_emoji).setVisibility(View.GONE);
        vh.getView(R.id.ll_room).setVisibility(View.GONE);
        vh.getView(R.id.ll_official).setVisibility(View.GONE);
        vh.getView(R.id.ll_order).setVisibility(View.GONE);
        vh.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        TextView tvVoiceTime = vh.getView(R.id.tv_voice_time);
        ImageView ivVoiceIcon = vh.getView(R.id.iv_voice_icon);
        // Reads the voice info without a null check here, although the click handler checks it
        // again.
        tvVoiceTime.setText(bean.getVoiceInfo().getDuration() + "''");
        ivVoiceIcon.setBackground(null);
        tvVoiceTime.setTextColor(Color.parseColor(esUserInfoBean.getUserId()
                .equals(String.valueOf(UserCache.userId)) ? "#FFFFFF" : "#2071FF"));
        vh.getView(R.id.rl_bg).setBackgroundResource((esUserInfoBean.getUserId()
                .equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 :
                R.mipmap.ic_chat_msg_bg1));
        // Some layouts may lack the unread marker, so it is checked for null before it is hidden.
        if (vh.getView(R.id.iv_unread) != null)
            vh.getView(R.id.iv_unread).setVisibility(View.GONE);
        vh.getView(R.id.ll_voice).setOnClickListener(v -> {
            // Ignores taps that come too quickly after the previous one, as judged by StringUtils.
            if (!StringUtils.isNotFastClick()) return;
            // If a clip is playing, it is stopped and released, and its row is redrawn so the icon
            // animation resets. For example, tapping row 5 while row 3 plays stops row 3, redraws
            // row 3, then starts row 5.
            if (!mCanPlayVideo) {
                mediaPlayer.stop();
                mediaPlayer.release();
                if (playPos != -1) {
                    if (animVoice != null) {
                        animVoice.stop();
                    }
                    notifyItemChanged(playPos);
                }
            }
            // A tap on the row that is already playing only stops it. Tapping row 5 twice resets
            // playPos to -1 and marks the player free without starting again.
            if (playPos == position) {
                playPos = -1;
                mCanPlayVideo = true;
                return;
            }

            GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = datas.get(position).getVoiceInfo();
            if (voiceInfo != null && voiceInfo.getVoiceURL() != null) {
                try {
                    // The state is claimed before preparing so that a tap during preparation is
                    // seen as playback in progress.
                    mCanPlayVideo = false;
                    playPos = position;
                    mediaPlayer = new MediaPlayer();
                    // Remote URLs are opened through a Uri with the activity as context, and other
                    // values are treated as local file paths.
                    if (voiceInfo.getVoiceURL().startsWith("http")) {
                        mediaPlayer.setDataSource(mActivity, Uri.parse(voiceInfo.getVoiceURL()));
                    } else {
                        mediaPlayer.setDataSource(voiceInfo.getVoiceURL());
                    }
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // 准备完成后开始播放
                            mediaPlayer.start();
                            play_animationVoice(vh.getView(R.id.iv_voice_icon));
                        }
                    });
                    // Preparation runs asynchronously; playback and the icon animation start only
                    // in onPrepared.
                    mediaPlayer.prepareAsync();
                    // On completion the shared state is reset and the player released, so the next
                    // tap creates a fresh player.
                    mediaPlayer.setOnCompletionListener(mp -> {
                        mCanPlayVideo = true;
                        playPos = -1;
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mActivity.isFinishing();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    mCanPlayVideo = true;
                    playPos = -1;
                    mediaPlayer.release();
                }
            }
        });
    }

    /**
     * Builds a looping animated background from drawables named chatbg_<uniqueId>_1, _2 and so on,
     * stopping at the first missing index and splitting attr.duration (in seconds) evenly across
     * the frames.
     */
    private void play_animation(View view, ChatFrameAttr attr) {//动态气泡
        AnimationDrawable anim = new AnimationDrawable();
        int frameCount = 0;
        // Counts frames up to 99. For example, if indices 1 to 10 exist and 11 does not,
        // frameCount is 10.
        for (int i = 1; i < 100; i++) { // 统计帧图片数量
            int id = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" +
                    attr.uniqueId.toLowerCase() + "_" + (i));
            if (id <= 0) {
                break;
            }
            frameCount++;
        }
        for (int i = 1; i <= frameCount; i++) { // 从1开始，图片从1开始命名
            int id = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" +
                    attr.uniqueId.toLowerCase() + "_" + (i));
            if (id <= 0) {
                break;
            }
            // Per-frame time is the total in milliseconds divided by the frame count. A duration
            // of "1.5" over 10 frames gives 1500 / 10 = 150 ms per frame.
            anim.addFrame(mActivity.getResources().getDrawable(
                    GetResourcesUtils.getDrawableId(mActivity, "chatbg_" +
                            attr.uniqueId.toLowerCase() + "_" + (i))), (int) (Double.parseDouble(attr.duration) * 1000) / frameCount);
            anim.setOneShot(false);//循环播放

        }
        // The animation is stopped before start so that a drawable already running restarts from
        // its first frame.
        view.setBackground(anim);
        anim.stop();
        anim.start();
    }

    /**
     * Shows an image bubble sized from the image's reported dimensions and opens a viewer over all
     * chat images when tapped.
     */
    private void showImg(VH vh, int position, @NonNull GetChatRecordBean.DataBean.ListBean bean) {
        // Returns before any views change when the image info or its URL is missing.
        if (mSocketUserInfoMine == null) return;
        if (bean.getImageInfo() == null) return;
        if (bean.getImageInfo().getImageURL() == null) return;
        vh.getView(R.id.rl_bg).setVisibility(View.GONE);
        vh.getView(R.id.rl_img).setVisibility(View.VISIBLE);
        vh.getView(R.id.rl_emoji).setVisibility(View.GONE);
        vh.getView(R.id.ll_room).setVisibility(View.GONE);
        vh.getView(R.id.ll_official).setVisibility(View.GONE);
        vh.getView(R.id.ll_order).setVisibility(View.GONE);
        vh.getView(R.id.rl_tip_message).setVisibility(View.GONE);

        if (bean.getUserId() != Integer.parseInt(mSocketUserInfoMine.getUserId())) {
            vh.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        ImageView ivImage = vh.getView(R.id.iv_image);

        CardView cardLayout = vh.getView(R.id.card_image);
        // Rounds the image corners by 8 dp and removes the card shadow.
        cardLayout.setRadius(StringUtils.dp2px(8));
        cardLayout.setCardElevation(0);

        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        // Landscape images are capped at 1/2.5 of the screen width and scaled proportionally. On a
        // 1080 px screen the cap is 432, so an 800x600 image becomes 432x324, while images
        // narrower than the cap keep their own size.
        int maxWidthLandscape = (int) (ScreenUtils.getScreenWidth(mActivity) / 2.5);
        if (bean.getImageInfo().getWidth() > bean.getImageInfo().getHeight()) {
            if (maxWidthLandscape < bean.getImageInfo().getWidth()) {
                layoutParams.width = maxWidthLandscape;
                layoutParams.height = (int) (1f * layoutParams.width
                        * bean.getImageInfo().getHeight() / bean.getImageInfo().getWidth() );
            } else {
                layoutParams.width = bean.getImageInfo().getWidth();
                layoutParams.height = bean.getImageInfo().getHeight();
            }
        } else {
            // Portrait and square images are capped at 1/3.5 of the screen width. On 1080 px the
            // cap is 308, so 600x1600 scales to 308x821, and the line below then limits the height
            // to twice the width, 616.
            int maxWidthPortrait = (int) (ScreenUtils.getScreenWidth(mActivity) / 3.5);
            if (maxWidthPortrait < bean.getImageInfo().getWidth()) {
                layoutParams.width = maxWidthPortrait;
                float ratio = (1f * layoutParams.width) / bean.getImageInfo().getWidth();
                layoutParams.height = (int) (bean.getImageInfo().getHeight() * ratio);
            } else {
                layoutParams.width = bean.getImageInfo().getWidth();
                layoutParams.height = bean.getImageInfo().getHeight();
            }
            if (layoutParams.height>(layoutParams.width*2)) layoutParams.height = layoutParams.width*2;
        }
        ivImage.setLayoutParams(layoutParams);
        ImageLoad.loadImage(mActivity, bean.getImageInfo().getImageURL(), ivImage);
        ivImage.setOnClickListener(v -> {
            KeyboardUtil.hideSoftInput(mActivity);
            int index = 0;
            List<Object> list = new ArrayList<>();

            // Collects the URL of every image message, in list order, and finds this message's
            // index among them by message id, so the viewer opens on the tapped image.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getMessageType() == 2 && datas.get(i).getImageInfo() != null &&
                        !TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())) {
                    list.add(datas.get(i).getImageInfo().getImageURL());
                    // Assumes each image message has a non-null message id; equals would throw on
                    // a null id.
                    if (datas.get(i).getMessageId().equals(datas.get(position).getMessageId())) {
                        index = list.size() - 1;
                    }
                }
            }

            new XPopup.Builder(mActivity)
                    .asImageViewer(ivImage, index, list,
                            false, false, -1,
                            0, 0,
                            true, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {

                                }
                            }, new ImageLoader()).show();

        });
    }

    /**
     * Shows the emoji container and hides the other bubbles; the emoji animation itself is set by
     * payload updates in onBindViewHolder.
     */
    private void showEmoji(VH vh, int position, @NonNull GetChatRecordBean.DataBean.ListBean bean) {
        if (bean == null || mSocketUserInfoMine == null) return;
        vh.getView(R.id.rl_bg).setVisibility(View.GONE);
        vh.getView(R.id.rl_img).setVisibility(View.GONE);
        vh.getView(R.id.rl_emoji).setVisibility(View.VISIBLE);
        vh.getView(R.id.ll_room).setVisibility(View.GONE);
        vh.getView(R.id.ll_official).setVisibility(View.GONE);
        vh.getView(R.id.ll_order).setVisibility(View.GONE);
        vh.getView(R.id.rl_tip_message).setVisibility(View.GONE);

        if (bean.getUserId() != Integer.parseInt(mSocketUserInfoMine.getUserId())) {
            vh.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        if (bean.getEmojiInfo() != null && bean.getEmojiInfo().animURL == null) {
        }
    }

    /**
     * Shows a text bubble; the background and text color depend on whether the sender info belongs
     * to the current user.
     */
    private void showText(VH vh, int position, @NonNull GetChatRecordBean.DataBean.ListBean bean) {
        if (bean == null || esUserInfoBean == null || mSocketUserInfoMine == null) return;
        vh.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        vh.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        vh.getView(R.id.ll_voice).setVisibility(View.GONE);
        vh.getView(R.id.rl_img).setVisibility(View.GONE);
        vh.getView(R.id.rl_emoji).setVisibility(View.GONE);
        vh.getView(R.id.ll_room).setVisibility(View.GONE);
        vh.getView(R.id.ll_official).setVisibility(View.GONE);
        vh.getView(R.id.ll_order).setVisibility(View.GONE);
        vh.getView(R.id.rl_tip_message).setVisibility(View.GONE);

        if (bean.getUserId() != Integer.parseInt(mSocketUserInfoMine.getUserId())) {
            vh.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        vh.setText(R.id.tv_content, bean.getMessageText());
        TextView tvContent = vh.getView(R.id.tv_content);
        // Compares the sender info's string id with the cached user id in string form, choosing
        // one bubble background for own messages and another for others.
        vh.getView(R.id.rl_bg).setBackgroundResource((esUserInfoBean.getUserId()
                .equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 :
                R.mipmap.ic_chat_msg_bg1));
        tvContent.setTextColor(Color.parseColor(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#222222"));
    }

    /**
     * Selects the sender's socket info by comparing the record's user id with the cached user id;
     * the other user's info serves every other sender.
     */
    private void showUserHead(VH vh, int position, @NonNull GetChatRecordBean.DataBean.ListBean bean) {
        esUserInfoBean =
                UserCache.userId == (bean.getUserId()) ? mSocketUserInfoMine : mSocketUserInfoOther;
    }

    @Override
    public void doInitCustomerViews(VH vh) {
    }

    @Override
    public int getLayoutId(int viewType) {
        // Maps each view type to its layout: tip rows use the tip layout, and own and others'
        // messages use separate message layouts. Unknown types give -1.
        switch (viewType) {
            case TYPE_INFO:
                return R.layout.chat_item_tip;
            case TYPE_CONTENT_OTHER:
                return R.layout.item_chat_other;
            case TYPE_CONTENT_MINE:
                return R.layout.item_chat_mine;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        try {
            Logger.d(TAG+",onBindViewHolder==>payloads==>");
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                return;
            }
            for (Object p :
                    payloads) {
                // Reads the row by the holder's current adapter position rather than the position
                // argument; any exception, such as a position out of range, is printed and the
                // bind ends.
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                    SvgAndImageView v = holder.getView(R.id.iv_emoji);
                    if (!stopAnimation) {
                        // Setting the view data starts the emoji animation from its animURL, and
                        // the position is recorded so that it can be removed on detach.
                        v.setViewData(datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL);
                        Logger.d(TAG+"onViewAttachedToWindow==>startAnimationEmoji" + holder.getAdapterPosition());
                        animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                    }
                }
                SocketChatEnterBean.ESUserInfoBean data =
                        UserCache.userId == (datas.get(holder.getAdapterPosition()).getUserId())
                                ? mSocketUserInfoMine : mSocketUserInfoOther;
                if (data == null) break;
                if (stopAnimation) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // getAdapterPosition can be -1 or past the end for a row being removed, so such
            // holders are skipped before the list is read.
            if (0 > holder.getAdapterPosition() || holder.getAdapterPosition() >= datas.size())
                return;
            if (datas.get(holder.getAdapterPosition()).getMessageType() == 99) return;
            SocketChatEnterBean.ESUserInfoBean data =
                    UserCache.userId == (datas.get(holder.getAdapterPosition()).getUserId())
                            ? mSocketUserInfoMine : mSocketUserInfoOther;
            if (data == null) return;
            if (stopAnimation) return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a row leaves the window, its emoji animation is stopped and its position dropped from
     * animationListPos. Type 99 rows and rows with no matching sender info are skipped.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            if (0 > holder.getAdapterPosition() || holder.getAdapterPosition() >= datas.size())
                return;
            if (datas.get(holder.getAdapterPosition()).getMessageType() == 99) return;
            SocketChatEnterBean.ESUserInfoBean data =
                    UserCache.userId == (datas.get(holder.getAdapterPosition()).getUserId())
                            ? mSocketUserInfoMine : mSocketUserInfoOther;
            if (data == null) return;
            if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                SvgAndImageView v = holder.getView(R.id.iv_emoji);
                v.stopAnimation();
                animationListPos.remove(String.valueOf(holder.getAdapterPosition()));
                Logger.d(TAG+"onViewDetachedFromWindow==>stopAnimationEmoji" + holder.getAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe count; a null list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Builds the looping voice icon animation: each resource id in list is decoded, tinted with
     * the color string held in the view's tag, and added as a 250 ms frame. The drawable is stored
     * in animVoice so another tap can stop it.
     */
    final void play_animationVoice(View view) {//语音动态图像
        ((ImageView) view).setImageBitmap(null);
        animVoice = new AnimationDrawable(); // 动画集合控制器
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // 按帧图片数量循环添加
            Bitmap bitmap = ChatGroupActivity.getAlphaBitmap(BitmapFactory.decodeResource(mActivity.getResources(), list.get(i)),
                    Color.parseColor(view.getTag().toString()));
            // 声明 动画里面的一张图片
            BitmapDrawable bitmapDrawable = new BitmapDrawable(mActivity.getResources(), bitmap);
            // 添加帧，每帧250毫秒
            animVoice.addFrame(bitmapDrawable, 250);
            animVoice.setOneShot(false);//循环播放
        }
        // The animation is stopped before start so that it always begins again from the first
        // frame.
        view.setBackground(animVoice);
        animVoice.stop();
        animVoice.start();
    }
}
