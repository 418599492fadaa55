/*
 * Binds chat records into a list for QuickListAdapter, choosing the "mine" or "other" bubble
 * layout by comparing each record's userId with UserCache.userId. bind sends each message row to
 * showContent, which draws the avatar and a time tip, then a text, image or voice body picked by
 * message type. Rows share adapter state: showUserHead reassigns esUserInfoBean for every row, and
 * showText and showVoice read it straight afterwards; playPos and mediaPlayer track the one voice
 * clip playing at a time. The public mSocketUserInfoMine and mSocketUserInfoOther must be set by
 * the caller, since the body methods return early while the other user's info is null.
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
import com.ralrorex.ball.custom_view.XPopup;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.message.ChatGroupActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.web.BrowserActivity;
import com.ralrorex.ball.network.bean.ActivityInfo;
import com.ralrorex.ball.network.bean.ChatUpdateItem;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.socket.SocketChatEnterBean;
import com.ralrorex.ball.tool.ImageLoader;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends QuickListAdapter<GetChatRecordBean.DataBean.ListBean> {

    private static final String TAG = "ChatAdapter";
    /**
     * View type codes shared by getItemViewType, getLayoutId and bind.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_CONTENT_OTHER = 1;
    public static final int TYPE_CONTENT_MINE = 2;
    public static final int TYPE_ADD_FRIEND = 3;


    private Activity mActivity;
    /**
     * Position of the row whose clip is playing or still preparing, or -1 when no clip is active;
     * it is set before the player is created, so a tap during preparation counts as playing.
     */
    private int playPos = -1;
    /**
     * Frame animation that play_animationVoice sets as the background of the playing row's voice
     * icon.
     */
    private AnimationDrawable animVoice;
    /**
     * The single active player, or null when idle; a tap on any voice row releases it before
     * anything else is played.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Profiles for the current user and the chat peer; showUserHead picks one of them for each row
     * by userId.
     */
    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoMine;
    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoOther;
    /**
     * Scratch profile for the row being bound; it is overwritten on every bind, so it is only
     * valid between showUserHead and the body method that follows it.
     */
    private SocketChatEnterBean.ESUserInfoBean esUserInfoBean;
    public List<ChatUpdateItem> mChatUpdateItems = new ArrayList<>();
    public List<String> animationListPos = new ArrayList<>();

    /**
     * The activity is kept for image loading, starting activities, hiding the keyboard and
     * creating the media player.
     */
    public ChatAdapter(AppCompatActivity context, List<GetChatRecordBean.DataBean.ListBean> chatList) {
        super(context, chatList);
        mActivity = context;
    }

    /**
     * Returns -1 for an empty list; otherwise a row is "mine" when its userId equals the cached
     * user id, e.g. cached id 42 and record userId 42 give TYPE_CONTENT_MINE (2), which
     * getLayoutId maps to item_chat_mine.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas == null || datas.size() <= 0){
            return -1;
        }else {

            if (datas.get(position).getUserId() == UserCache.userId) {
                return TYPE_CONTENT_MINE;
            }
            return TYPE_CONTENT_OTHER;
        }
    }


    @Override
    public void doInitCustomerViews(VH holder) {

    }

    /**
     * Maps a view type to its row layout; any code without a case, TYPE_ADD_FRIEND included, falls
     * through to -1.
     */
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType){

            case TYPE_INFO:
                return R.layout.chat_item_tip;
            case TYPE_CONTENT_OTHER:
                return R.layout.item_chat_other;
            case TYPE_CONTENT_MINE:
                return R.layout.item_chat_mine;
            default:
                break;
        }
        return -1;
    }

    /**
     * Null records are skipped, so such a row keeps whatever its recycled holder showed; the view
     * type is recomputed here rather than read from the holder.
     */
    @Override
    public void bind(VH holder, List<GetChatRecordBean.DataBean.ListBean> list, int pos) {

        GetChatRecordBean.DataBean.ListBean item = list.get(pos);
        if (item == null) {
            return;
        }

        switch (getItemViewType(pos)){

            case TYPE_INFO:
                showTipInfo(holder,pos);
                break;

            case TYPE_ADD_FRIEND:
                break;

            case TYPE_CONTENT_OTHER:
            case TYPE_CONTENT_MINE:
                showContent(holder,pos);
                break;
        }
    }

    /**
     * Builds the time label above a row by passing this row's createTime, and when usable the
     * previous row's createTime, to TimeUtils.setMessageTime, which decides the wording and
     * whether a label is shown at all.
     */
    private void showTipInfo(VH holder, int pos) {

        GetChatRecordBean.DataBean.ListBean listBean = datas.get(pos);
        String tipText = null;
        try {
            // Row 0 has no predecessor, so it always passes null as the previous time.
            if (pos != 0){

                // 上一条是提示信息
                if (pos - 1 > -1 && datas.get(pos - 1).getMessageType() == 99){
                    // When the previous row has message type 99, it is not used for the comparison
                    // and null is passed instead.
                    tipText = TimeUtils.setMessageTime(listBean.getCreateTime(), null, pos);
                }else if(pos - 1 > -1 && !TextUtils.isEmpty(datas.get(pos-1).getCreateTime())){
                    // Both timestamps are passed only when the previous row has a non-empty
                    // createTime; otherwise the next branch falls back to null.
                    tipText = TimeUtils.setMessageTime(datas.get(pos).getCreateTime(), datas.get(pos - 1).getCreateTime(), pos);
                }else {
                    tipText = TimeUtils.setMessageTime(listBean.getCreateTime(), null, pos);
                }
            }else {
                tipText = TimeUtils.setMessageTime(listBean.getCreateTime(), null, pos);
            }
        } catch (Exception e) {
            // Any exception from the time formatting leaves tipText null, so the tip is hidden and
            // the row still binds.
            e.printStackTrace();
        }

        // An empty or null label sets tv_tip to GONE, so a recycled holder never keeps a previous
        // row's time.
        if (!TextUtils.isEmpty(tipText)){
            holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tip, tipText);
        }else {
            holder.getView(R.id.tv_tip).setVisibility(View.GONE);
        }

    }

    /**
     * showUserHead must run before showText, because showText reads esUserInfoBean, which
     * showUserHead assigns. Only type 0 (text), type 2 (image) and type 3 (voice) get a body.
     */
    private void showContent(VH holder, int pos) {
        GetChatRecordBean.DataBean.ListBean listBean = datas.get(pos);
        showUserHead(holder,pos,listBean);
        showTipInfo(holder,pos);
        switch (listBean.getMessageType()){

            case 0: //文本
                showText(holder,pos,listBean);
                break;

            case 3: //语音
                showVoice(holder,pos,listBean);
                break;

            case 2: //图片
                showImg(holder,pos,listBean);
                break;
        }
    }

    /**
     * Switches the row to the official-activity card and hides every other panel; the unread
     * marker is hidden only on records sent by the peer.
     */
    private void showActive(VH holder, int pos, GetChatRecordBean.DataBean.ListBean listBean) {
        if (mSocketUserInfoOther == null || listBean == null){
            return;
        }

        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);

        // Integer.parseInt throws if the peer's userId string is not numeric, so this comparison
        // needs a numeric id.
        if (listBean.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())){
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        ActivityInfo activityInfo = listBean.getActivityInfo();
        if (activityInfo == null){
            return;
        }

        ImageLoad.loadImage(mActivity,activityInfo.coverURL,(ImageView) holder.getView(R.id.iv_official_image));
        holder.setText(R.id.tv_official_name,activityInfo.title);
        holder.setText(R.id.tv_official_desc,activityInfo.intro);

        holder.getView(R.id.ll_official).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityInfo != null){
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", UserCache.userId+"");
                    jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));

                    // The signature is the current time in whole seconds, e.g. 12,345,678 ms gives
                    // 12345; the same value is passed to AESEncoder.encrypt and sent in the query
                    // string.
                    long signature = new Date().getTime()/1000;
                    // The encrypted payload is the JSON holding the user id and the saved login
                    // token; it is URL-encoded before being appended as the data parameter.
                    String encrypt = AESEncoder.encrypt(signature,jsonObject.toString());
                    String data = URLEncoder.encode(encrypt);
                    String finalUrl = activityInfo.linkUrl + "?signature=" + signature
                            + "&data=" + data;
                    BrowserActivity.start(mActivity, finalUrl);
                }
            }
        });

    }

    /**
     * Switches the row to the room-share panel, hides every other panel and, for the peer's
     * records, the unread marker.
     */
    private void showRoomShare(VH holder, int pos, GetChatRecordBean.DataBean.ListBean listBean) {
        if (mSocketUserInfoOther == null || listBean == null){
            return;
        }

        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);

        if (listBean.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())){
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

    }

    /**
     * Shows the image panel and sizes the image from the width and height the record reports
     * before loading it, so the row has its final size before the bitmap arrives.
     */
    private void showImg(VH holder, int pos, GetChatRecordBean.DataBean.ListBean listBean) {
        if (mSocketUserInfoOther == null || listBean.getImageInfo() == null || listBean.getImageInfo().getImageURL() == null){
            return;
        }

        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.VISIBLE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);

        if (listBean.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())){
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        ImageView imageView = holder.getView(R.id.iv_image);
        CardView cardView = holder.getView(R.id.card_image);
        cardView.setRadius(StringUtils.dp2px(8.0F));
        cardView.setCardElevation(0);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // Landscape images are capped at screen width / 2.5: with a 1080 px screen the cap is 432,
        // so a 1000x500 image becomes 432x216, while a 300x200 image keeps its own size.
        int sScale = (int) (ScreenUtils.getScreenWidth(mActivity) / 2.5);
        if (listBean.getImageInfo().getWidth() > listBean.getImageInfo().getHeight()){

            if (sScale < listBean.getImageInfo().getWidth()){
                params.width = sScale;
                // Division only happens when the width is above a positive cap, so a zero width
                // never reaches it.
                params.height =(int)( 1f * params.width * listBean.getImageInfo().getHeight() /listBean.getImageInfo().getWidth());
            }else {
                params.width = listBean.getImageInfo().getWidth();
                params.height = listBean.getImageInfo().getHeight();
            }

        }else {
            // Portrait and square images are capped at screen width / 3.5: 1080 / 3.5 truncates to
            // 308, so a 600x1200 image scales by about 0.513 to 308x616.
            int pScale = (int) (ScreenUtils.getScreenWidth(mActivity) / 3.5);

            if (pScale < listBean.getImageInfo().getWidth()){
                params.width = pScale;
                float fScale = 1f* params.width / listBean.getImageInfo().getWidth();
                params.height = (int)(listBean.getImageInfo().getHeight() * fScale);
            }else {
                params.width = listBean.getImageInfo().getWidth();
                params.height =listBean.getImageInfo().getHeight();
            }

            // Tall images are cut to twice their width: 400x1600 scales to 308x1232, and this
            // clamps the height to 616.
            if (params.height > params.width * 2){
                params.height = params.width * 2;
            }
        }
        imageView.setLayoutParams(params);
        ImageLoad.loadImage(mActivity,listBean.getImageInfo().getImageURL(),imageView);

        // 图片放大功能
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the viewer opens.
                KeyboardUtil.hideSoftInput(mActivity);
                // The gallery is every type-2 record with a non-empty URL, in list order, and
                // imgSelectPos is the tapped message's index within it, e.g. records [text, img A,
                // text, img B] with B tapped give gallery [A, B] and index 1.
                List<Object> lstGalleryItem = new ArrayList<>();
                int imgSelectPos = 0;
                int index = 0;
                for (int i = 0; i < datas.size(); i++){

                    if (datas.get(i).getMessageType() == 2 && datas.get(i).getImageInfo() != null && !TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())){
                        lstGalleryItem.add(datas.get(i).getImageInfo().getImageURL());
                        // Matching is by messageId rather than position, since gallery indexes
                        // skip non-image rows.
                        if (datas.get(i).getMessageId().equals(datas.get(pos).getMessageId())){
                            imgSelectPos = index;
                        }
                        index++;
                    }
                }
                new XPopup.Builder(mActivity)
                        .asImageViewer(imageView, imgSelectPos, lstGalleryItem, false, false,
                                -1, 0, 0, true,
                                new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {

                                    }
                                }, new ImageLoader())
                        .show();
            }
        });


    }

    /**
     * Switches the row to the emoji panel and hides every other panel and, for the peer's records,
     * the unread marker.
     */
    private void showEmoji(VH holder, int pos, GetChatRecordBean.DataBean.ListBean listBean) {
        if (listBean == null || mSocketUserInfoOther == null){
            return;
        }

        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);

        if (listBean.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())){
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }

        if (listBean.getEmojiInfo() != null){
            if (listBean.getEmojiInfo().animURL == null){

            }
        }
    }

    /**
     * Every panel is set explicitly because holders are recycled: a row reused from an image or
     * voice message would otherwise keep that panel visible.
     */
    private void showText(VH holder, int pos, GetChatRecordBean.DataBean.ListBean listBean) {

        if (listBean == null || mSocketUserInfoOther == null){
            return;
        }

        holder.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_voice).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        // The tip strip is hidden first, so it shows below only when this record has a tip.
        holder.getView(R.id.rl_tip_message).setVisibility(View.GONE);
        holder.getView(R.id.ll_gift).setVisibility(View.GONE);

        holder.setText(R.id.tv_content, listBean.getMessageText());
        TextView tvMsg = holder.getView(R.id.tv_content);
        // Bubble background and text colour depend on whether the profile chosen by showUserHead
        // is the current user's, compared as strings against the cached int id.
        holder.getView(R.id.rl_bg).setBackgroundResource(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 : R.mipmap.ic_chat_msg_bg1);
        tvMsg.setTextColor(Color.parseColor(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#222222"));

        if (!TextUtils.isEmpty(listBean.getMessageTips())){
            // The tip is shown only on messages from someone other than the current user.
            if (listBean.getUserId() != UserCache.userId){
                holder.setText(R.id.tv_tip_message,listBean.getMessageTips());
                holder.getView(R.id.rl_tip_message).setVisibility(View.VISIBLE);
            }
        }
    }

    private void showVoice(VH holder, int pos, GetChatRecordBean.DataBean.ListBean listBean) {

        if (listBean == null || mSocketUserInfoOther == null || listBean.getVoiceInfo() == null){
            return;
        }

        // Drawn as a text bubble (its background, the other panels hidden), with the clip in place
        // of the text.
        showText(holder,pos,listBean);
        holder.getView(R.id.tv_content).setVisibility(View.GONE);
        holder.getView(R.id.ll_voice).setVisibility(View.VISIBLE);

        boolean mine = esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId));
        TextView tvVoiceTime = holder.getView(R.id.tv_voice_time);
        // The duration is shown followed by two single quotes.
        tvVoiceTime.setText(listBean.getVoiceInfo().getDuration() + "''");
        tvVoiceTime.setTextColor(Color.parseColor(mine ? "#FFFFFF" : "#2071FF"));
        // play_animationVoice clears the icon, so a rebound row puts it back.
        ImageView ivVoiceIcon = holder.getView(R.id.iv_voice_icon);
        ivVoiceIcon.setBackground(null);
        ivVoiceIcon.setImageResource(R.drawable.placeholder_voice);

        // A tap stops the clip that is playing; a tap on another row then plays that row's clip.
        holder.getView(R.id.ll_voice).setOnClickListener(v -> {
            // The position is saved before the reset, so the row that was playing can be rebound;
            // rebinding restores its static icon.
            int playing = playPos;
            if (mediaPlayer != null){
                mediaPlayer.release();
                mediaPlayer = null;
                playPos = -1;
                notifyItemChanged(playing);
            }
            String voiceURL = listBean.getVoiceInfo().getVoiceURL();
            // A tap on the row that was playing only stops it, and a record without a URL cannot
            // start.
            if (playing == pos || voiceURL == null){
                return;
            }
            try {
                playPos = pos;
                mediaPlayer = new MediaPlayer();
                // The prefix check routes http and https URLs through a Uri with the activity
                // context; any other string is passed as a path.
                if (voiceURL.startsWith("http")){
                    mediaPlayer.setDataSource(mActivity, Uri.parse(voiceURL));
                }else {
                    mediaPlayer.setDataSource(voiceURL);
                }
                // Playback and the icon animation start only once asynchronous preparation
                // finishes.
                mediaPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    play_animationVoice(ivVoiceIcon);
                });
                // On completion the player is released and the row rebound by its bind-time
                // position, which resets its icon.
                mediaPlayer.setOnCompletionListener(mp -> {
                    mp.release();
                    mediaPlayer = null;
                    playPos = -1;
                    notifyItemChanged(pos);
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // If the data source cannot be set, the player is released and the state returns
                // to idle, so the next tap starts fresh.
                mediaPlayer.release();
                mediaPlayer = null;
                playPos = -1;
            }
        });
    }

    /**
     * Chooses the current user's or the peer's profile by userId, then loads its avatar as a
     * circle, or the default grey avatar when the thumbnail URL is empty; nothing is loaded and no
     * listener is set while that profile is null.
     */
    private void showUserHead(VH holder, int position, GetChatRecordBean.DataBean.ListBean listBean) {

        esUserInfoBean = UserCache.userId == listBean.getUserId() ? mSocketUserInfoMine : mSocketUserInfoOther;
        if (esUserInfoBean != null){
            if (!TextUtils.isEmpty(esUserInfoBean.getThumbIconURL())){
                ImageLoad.loadImageCircle(mActivity,esUserInfoBean.getThumbIconURL(),(ImageView) holder.getView(R.id.iv_icon));
            }else {
                ImageLoad.loadImageCircle(mActivity,R.drawable.default_avater_gray,(ImageView) holder.getView(R.id.iv_icon));
            }

            holder.getView(R.id.iv_icon).setOnClickListener(v -> {
                // The profile is chosen again at tap time, so the click uses the fields' current
                // values rather than those from bind time.
                SocketChatEnterBean.ESUserInfoBean esUserInfoBean = UserCache.userId == listBean.getUserId() ? mSocketUserInfoMine : mSocketUserInfoOther;
                UserInfoActivity.start(mActivity,esUserInfoBean.getUserId());
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Clears the icon's bitmap and sets a looping frame animation as its background; each frame id
     * in lsts is decoded, recoloured by ChatGroupActivity.getAlphaBitmap with the colour parsed
     * from the view's tag, and shown for 250 ms.
     */
    private void play_animationVoice(View v) {

        ImageView imageView = (ImageView) v;
        imageView.setImageBitmap(null);
        animVoice = new AnimationDrawable();
        List<Integer> lsts = new ArrayList<>();
        for (int i = 0; i < lsts.size(); i++) {
            //通过图片资源 id 来得到 bitmap，用一个 bitmap 资源 创建一个新的 bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), lsts.get(i));
            // The view's tag must hold a colour string that Color.parseColor accepts.
            Bitmap tempBitmap = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor(v.getTag().toString()));
            BitmapDrawable bmpDraw = new BitmapDrawable(mActivity.getResources(), tempBitmap);
            //每帧之间的间隔时间
            animVoice.addFrame(bmpDraw, 250);
            animVoice.setOneShot(false);
        }
        v.setBackground(animVoice);
        // Stopping before starting makes the animation restart from its first frame.
        animVoice.stop();
        animVoice.start();
    }


}
