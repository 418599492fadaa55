/*
 * Binds a mixed feed of DynamicBean items into a RecyclerView through QuickListAdapter, giving
 * each position one of seven row kinds based on item flags, the position, and the list mode passed
 * to the constructor. getItemViewType picks the kind, getLayoutId maps it to a layout, and bind
 * sends each row to its own binder method. Most user actions are forwarded to the OnClickListener
 * set through setListener; some rows start activities directly. The banner view, banner URL list
 * and selected race tab are fields shared by every bind. The attach and detach callbacks track
 * positions and post DyLoadMoreEvent when the list nears its end.
 */
package com.ralrorex.ball.module.dynamic.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.DynamicMoreImageView;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.event.DyLoadMoreEvent;
import com.ralrorex.ball.fragment.adapter.DynamicTopicAdapter;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.dynamic.ArticlelDetailActivity;
import com.ralrorex.ball.module.dynamic.DynamicDetailActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.topic.TopicDetailActivity;
import com.ralrorex.ball.module.web.BrowserActivity;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.DynamicResource;
import com.ralrorex.ball.network.bean.TopicDetailBean;
import com.ralrorex.ball.network.bean.TopicListBean;
import com.ralrorex.ball.utils.PXUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.GlideImageLoader;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xml.sax.XMLReader;

public class SquareAdapter extends QuickListAdapter<DynamicBean> {

    private static final String TAG = "SquareNewAdapter";
    /**
     * View type codes returned by getItemViewType and mapped to layouts in getLayoutId; the value
     * 2 is not among them.
     */
    public static final int VIEW_TYPE_NORMAL = 0; // 普通 视图展示
    public static final int VIEW_TYPE_TOPIC_LIST = 1;// 在普通基础上顶部增加话题信息列表展示
    public static final int VIEW_TYPE_TOPIC_DETAIL = 3; // 话题详情
    public static final int VIEW_TYPE_NEWS = 4; // 资讯
    public static final int VIEW_TYPE_COMMENT_PARISE = 5;// 评论或是点赞通知
    public static final int VIEW_TYPE_BANNER = 6; // 轮播图
    public static final int VIEW_TYPE_RACE = 7; // 足球赛事 篮球赛事

    /**
     * Recreated on every showTopicList bind over the shared mTopicListBean.
     */
    DynamicTopicAdapter mDynamicTopicAdapter;
    /**
     * Assigned directly by the caller; when it is null or empty, showTopicList hides the topic
     * strip.
     */
    public List<TopicListBean.DataBean> mTopicListBean;

    /**
     * The same list instance is handed to the base adapter; getItemCount and the bounds checks in
     * the attach and detach callbacks read this reference.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();// 类型空间列表

    public MediaPlayer mediaPlayer;

    public boolean mCanPlayVideo = true;
    /**
     * The most recently bound banner view, kept so the next banner bind can stop its autoplay
     * before the field is repointed.
     */
    private Banner banner;

    /**
     * Image URLs for the banner, rebuilt on each banner bind; the banner click handler ignores
     * positions at or beyond its size.
     */
    private List<String> mBannerUrl = new ArrayList<>();

    public boolean canLoadMore = false;

    /**
     * Adapter position of the last view attached, updated only when that position is inside the
     * list.
     */
    public int attchPos;

    /**
     * Adapter position of the last view detached, with the same bounds rule as attchPos.
     */
    public int leavePos;

    private OnClickListener mListener;
    /**
     * List mode chosen by the caller; getItemViewType compares it with 4 and 8, setNewsContent
     * with 100, and it is carried in each DyLoadMoreEvent.
     */
    private int type;

    int playPos = -1;

    boolean isLongClick = false;

    /**
     * Stores the same list both as the base adapter's data and as mSquareList, so changes the
     * caller makes to that list are seen by both.
     */
    public SquareAdapter(AppCompatActivity context, int type, List<DynamicBean> mSquareList) {
        super(context, mSquareList);
        this.type = type;
        this.mSquareList = mSquareList;

    }

    /**
     * The handlers in showContentText and showUserData, and the news close dialog, call mListener
     * without a null check, so those clicks need a listener set first.
     */
    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Read by the payload bind: when true, a GIF avatar is stopped; when false, it is started.
     */
    public boolean stopAnimation = false;


    /**
     * Partial rebind; an empty payload list falls through to the full bind. Each payload is read
     * as two comma-separated flags. If the first is "true", the avatar GIF is stopped or started
     * according to stopAnimation. If the second is "true", the multi-image GIFs are stopped.
     * Example: payload "true,false" with stopAnimation true stops only the avatar animation.
     */
    @Override
    public void onBindViewHolder(@NonNull QuickListAdapter.VH holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        for (Object payload : payloads) {
            // The comma test runs on the text of the whole payload list; each payload is then
            // split and indexed at 0 and 1, so it must carry at least two fields.
            if (!TextUtils.isEmpty(payloads.toString()) && payloads.toString().contains(",")) {

                String[] split = payload.toString().split(",");
                boolean isStop = split[0].equals("true");
                boolean isMoreGif = split[1].equals("true");
                if (isStop) {
                    ImageView ivHead = holder.getView(R.id.iv_user_portrait);
                    // Only Glide GifDrawable avatars can be stopped or started; static images are
                    // left as they are.
                    if (ivHead.getDrawable() instanceof GifDrawable) {
                        if (stopAnimation) {
                            ((GifDrawable) ivHead.getDrawable()).stop();
                            Logger.d("SquareNewAdapter" + "onBindViewHolder==>payloads==>stop-->" + position);
                        } else {
                            ((GifDrawable) ivHead.getDrawable()).start();
                        }
                    }
                }
                if (isMoreGif) {
                    DynamicMoreImageView splitIv = holder.getView(R.id.dynamic_more_image);
                    splitIv.stopGif();
                }
            }
        }
    }

    /**
     * Checks run in order and the first match wins. Example: in a type 4 list, position 0 becomes
     * the topic header even if its titleType is 1, because that check comes before the news check.
     */
    @Override
    public int getItemViewType(int position) {// 重写getItemViewType方法
        if (datas.get(position).isTopicItem()) {
            return VIEW_TYPE_TOPIC_LIST;
        }
        if (position == 0 && type == 4) {
            return VIEW_TYPE_TOPIC_DETAIL;
        }
        // Comment or like notices apply only in type 8 lists; a nonzero comment id or reply id is
        // enough.
        if (type == 8 && (datas.get(position).getCommentId() != 0 || datas.get(position).getReplyId() != 0)) {
            return VIEW_TYPE_COMMENT_PARISE;
        }
        //标题类型 为文章类型
        if (datas.get(position).getTitleType() == 1) {
            return VIEW_TYPE_NEWS;
        }
        // 是否是 轮播图 类型
        if (position == 0 && datas.get(position).getBannerList() != null && datas.get(position).getBannerList().size() > 0) {
            return VIEW_TYPE_BANNER;
        }
        //第二条是热门赛事
        if (position == 1 && datas.get(position).getRaceBeanListFootBall() != null && datas.get(position).getRaceBeanListBasketBall() != null) {
            return VIEW_TYPE_RACE;
        }

        return VIEW_TYPE_NORMAL;
    }

    /**
     * Calls getItemViewType again so the binder matches the layout created for that type; a null
     * item returns without touching the views.
     */
    @Override
    public void bind(QuickListAdapter.VH holder, final List<DynamicBean> datas, int i) {

        final DynamicBean listBean = datas.get(i);
        if (listBean == null) return;
        switch (getItemViewType(i)) {
            case VIEW_TYPE_NORMAL:
                showContent(holder, listBean);
                break;
            case VIEW_TYPE_TOPIC_LIST:
                showTopicList(holder, listBean);
                break;
            case VIEW_TYPE_TOPIC_DETAIL:
                // Passes the nested TopicDetailBean; setTopicDeltail returns early if it is null.
                setTopicDeltail(holder, listBean.getTopicDetailBean());
                break;
            case VIEW_TYPE_NEWS:
                setNewsContent(holder, listBean);
                break;
            case VIEW_TYPE_COMMENT_PARISE:
                setCommentParise(holder, listBean);
                break;
            case VIEW_TYPE_BANNER:
                setTopBanner(holder, listBean);
                break;
            case VIEW_TYPE_RACE:
                setRaceData(holder, listBean);
                break;
        }
    }

    /**
     * 足球赛事 篮球赛事
     *
     * @param holder
     * @param listBean
     */
    private void setRaceData(VH holder, DynamicBean listBean) {

        // The tab handlers restyle only when the chosen tab differs from raceHotType, so tapping
        // the active tab does nothing.
        holder.getView(R.id.ll_football).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (raceHotType != 1) {
                    raceHotType = 1;
                    setHotRaceTypeViews(holder);
                }
            }
        });
        holder.getView(R.id.ll_basketball).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (raceHotType != 2) {
                    raceHotType = 2;
                    setHotRaceTypeViews(holder);
                }
            }
        });
        // raceHotType is a field, so only the first race bind applies the football default; later
        // binds keep the tab already chosen.
        if (raceHotType == 0) {
            raceHotType = 1;
            setHotRaceTypeViews(holder);
        }
        RecyclerView football = holder.getView(R.id.ry_football);
        RecyclerView basketball = holder.getView(R.id.ry_basketball);
        // New layout managers and adapters are built on every bind; a null race list becomes an
        // empty ArrayList so the adapter always gets a list.
        football.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        basketball.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Each sport gets its own status label array, passed to its RaceDynamicListAdapter.
        String[] basketStatus = activity.getResources().getStringArray(R.array.race_basket_status);
        String[] footBallStatus = activity.getResources().getStringArray(R.array.race_status);

        //足球赛事
        RaceDynamicListAdapter footBallAdapter = new RaceDynamicListAdapter(R.layout.race_dynamic_item, null == listBean.getRaceBeanListFootBall() ? new ArrayList<>() : listBean.getRaceBeanListFootBall(), footBallStatus);
        football.setAdapter(footBallAdapter);
        // ballType uses the same values, 1 and 2, that the tabs use for football and basketball.
        footBallAdapter.ballType = 1;


        //篮球赛事
        RaceDynamicListAdapter basketBallAdapter = new RaceDynamicListAdapter(R.layout.race_dynamic_item, null == listBean.getRaceBeanListBasketBall() ? new ArrayList<>() : listBean.getRaceBeanListBasketBall(), basketStatus);
        basketball.setAdapter(basketBallAdapter);
        basketBallAdapter.ballType = 2;
    }

    /**
     * Styles both tabs from raceHotType. The selected tab gets the selected state, 16sp text
     * instead of 15sp, and a visible underline, and only its list is shown; the other list is
     * GONE. Sizes are read as pixel dimensions and applied with COMPLEX_UNIT_PX, so they are not
     * scaled a second time.
     */
    private void setHotRaceTypeViews(VH holder) {
        TextView foot = holder.getView(R.id.tv_football);
        foot.setSelected(raceHotType == 1);
        foot.setTextSize(TypedValue.COMPLEX_UNIT_PX, raceHotType == 1 ? activity.getResources().getDimensionPixelSize(R.dimen.text_size_16sp) : activity.getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        TextView basket = holder.getView(R.id.tv_basketball);
        basket.setSelected(raceHotType == 2);
        basket.setTextSize(TypedValue.COMPLEX_UNIT_PX, raceHotType == 2 ? activity.getResources().getDimensionPixelSize(R.dimen.text_size_16sp) : activity.getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        holder.getView(R.id.vv_basketball_select).setVisibility(raceHotType == 2 ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.vv_football_select).setVisibility(raceHotType == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.ry_football).setVisibility(raceHotType == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ry_basketball).setVisibility(raceHotType == 2 ? View.VISIBLE : View.GONE);
    }

    long timeMove, timeDown;

    /**
     * 0 until the first race bind, then 1 (football) or 2 (basketball); shared by every race row
     * in this adapter.
     */
    int raceHotType;

    /**
     * 顶部轮播图数据 部署
     *
     * @param holder
     */
    private void setTopBanner(VH holder, DynamicBean listBean) {
        // Stops the previously bound banner before the field is reassigned, so only the latest
        // bound banner keeps auto-playing.
        if (banner != null) {
            banner.stopAutoPlay();
        }

        CardView cvBanner = holder.getView(R.id.card_banner);
        banner = holder.getView(R.id.banner);

        // With no banner data, the card is hidden and no listener or images are set.
        if (listBean == null || listBean.getBannerList() == null || listBean.getBannerList().size() == 0) {
            cvBanner.setVisibility(View.GONE);
            return;
        } else {
            cvBanner.setVisibility(View.VISIBLE);
        }

        // Ignores a click on a position beyond mBannerUrl or on an empty link. A link starting
        // with "http" (which also matches https) opens in BrowserActivity. Any other link goes to
        // an ACTION_VIEW intent, and ActivityNotFoundException is caught for schemes no app
        // handles.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mBannerUrl != null && mBannerUrl.size() > position) {
                    if (TextUtils.isEmpty(listBean.getBannerList().get(position).getLinkUrl())) {
                        return;
                    }
                    if (listBean.getBannerList().get(position).getLinkUrl().startsWith("http")) {
                        BrowserActivity.start(activity, listBean.getBannerList().get(position).getLinkUrl());
                    } else {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listBean.getBannerList().get(position).getLinkUrl())));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        if (listBean.getBannerList().size() > 0) {
            // The URL list is cleared and rebuilt from the current item, so a rebind never adds to
            // old entries.
            mBannerUrl.clear();
            for (int j = 0; j < listBean.getBannerList().size(); j++) {
                // On an emulator, each file URL is rewritten by ChangeImgUrlRule with the "200"
                // argument; otherwise it is used as is.
                mBannerUrl.add(DeviceUtil.isEmulator()
                        ? ChangeImgUrlRule.ChangeUrlWithRule(listBean.getBannerList().get(j).getFileUrl(), "200")
                        : listBean.getBannerList().get(j).getFileUrl());
            }
        }
        // Slides change every 4000 ms; startAutoPlay restarts rotation after the earlier
        // stopAutoPlay.
        banner.setImages(mBannerUrl).setImageLoader(new GlideImageLoader())
                .setDelayTime(4000).start();
        banner.startAutoPlay();
    }

    /**
     * Binds a like or comment notice row. The "more" area opens a post detail when titleType is 0,
     * or an article by postId otherwise. The avatar opens the actor's profile by user id.
     */
    private void setCommentParise(VH holder, DynamicBean listBean) {

        holder.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    if (listBean.getTitleType() == 0) {
                        // The detail screen gets a fresh bean that carries only the id.
                        DynamicBean dynamicBean = new DynamicBean();
                        dynamicBean.setId(listBean.getId());
                        DynamicDetailActivity.start(activity, dynamicBean);
                    } else {
                        ArticlelDetailActivity.start(activity, listBean.getPostId() + "");
                    }
                }
            }
        });
        holder.setText(R.id.tv_nickname, listBean.getNickName());
        // Empty content shows the placeholder "图片" instead of a blank line.
        holder.setText(R.id.tv_dynamic, TextUtils.isEmpty(listBean.getContent()) ? "图片" : listBean.getContent());
        // Reply id is checked before comment id. Example: replyId 5 and commentId 9 gives
        // "点赞了该回复"; both 0 gives "点赞了该动态".
        holder.setText(R.id.tv_comment, listBean.getReplyId() != 0 ? "点赞了该回复" : listBean.getCommentId() != 0 ? "点赞了该评论" : "点赞了该动态");
        ImageLoad.loadImageCircle(activity, listBean.getThumbIconUrl(), (ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_time, TimeUtils.formatRelative(listBean.getCreateTime()));
        holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        TextView like = holder.getView(R.id.tv_like);
        // The like count and selected state are still filled in even though the view is hidden
        // here.
        like.setVisibility(View.GONE);
        like.setText("" + listBean.getPraiseNum());
        if (listBean.getIsPraise() == 1) {
            like.setSelected(true);
        } else {
            like.setSelected(false);
        }
        holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(activity, "" + listBean.getUserId());
                }
            }
        });
    }

    /**
     * 资讯
     *
     * @param holder
     * @param listBean
     */
    private void setNewsContent(VH holder, DynamicBean listBean) {
        TextView tvContentTitle = holder.getView(R.id.tv_new_title);
        if (type == 100) {
            tvContentTitle.setText(Html.fromHtml(listBean.getPostTitle(), null, new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

                }
            }));
        } else {
            tvContentTitle.setText(listBean.getPostTitle());
        }
        // The cover card is shown only when a cover URL exists, so recycled rows without one do
        // not keep an old image.
        if (!TextUtils.isEmpty(listBean.getCoverUrl())) {
            ImageLoad.loadImage(activity, listBean.getCoverUrl(), (ImageView) holder.getView(R.id.iv_news_cover));
            holder.getView(R.id.card_view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.card_view).setVisibility(View.GONE);
        }
        TextView newsTopic = holder.getView(R.id.tv_topic);
        holder.getView(R.id.tv_top).setVisibility(listBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_msg, listBean.getCommentNum() + "");
        holder.setText(R.id.tv_nick_name, TextUtils.isEmpty(listBean.getNickName()) ? "" : listBean.getNickName());

        if (!TextUtils.isEmpty(listBean.getTopicName())) {
            holder.setText(R.id.tv_news_topic, listBean.getTopicName());
            holder.getView(R.id.tv_news_topic).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_news_topic).setVisibility(View.GONE);
        }
        // The topic listener is set even when the label is hidden; a GONE view cannot be clicked.
        holder.getView(R.id.tv_news_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    TopicDetailActivity.start(activity, listBean.getTopicId(), listBean.getTopicName());
                }
            }
        });
        if (type != 100) {
            holder.getView(R.id.tv_msg).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
            holder.getView(R.id.iv_news_close).setVisibility(View.VISIBLE);
            // Closing asks for confirmation in ConfirmNoTitleDialog; only the ok callback forwards
            // the row to hideOrBlock, and cancel does nothing.
            holder.getView(R.id.iv_news_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()) {
                        ConfirmNoTitleDialog callbackDialog = new ConfirmNoTitleDialog(activity);
                        callbackDialog.show(R.id.iv_news_close, "确认后不再显示该动态?", null, null, null);
                        callbackDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int which, Object tag) {
                                // The adapter position is read when ok is pressed, so it reflects
                                // moves since the bind; RecyclerView returns -1 here if the row
                                // has been removed.
                                mListener.hideOrBlock(holder.getAdapterPosition(), listBean.getId());
                            }

                            @Override
                            public void cancel(int which, Object tag) {

                            }
                        });
                    }
                }
            });
        } else {
            holder.getView(R.id.tv_msg).setVisibility(View.GONE);
            holder.getView(R.id.iv_news_close).setVisibility(View.GONE);
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, TimeUtils.formatRelative(activity, listBean.getCreateTime()));
        }
        holder.getView(R.id.rl_new_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    // The article is opened by the item's own id, while the notice row above uses
                    // postId.
                    ArticlelDetailActivity.start(activity, listBean.getId() + "");
                }
            }
        });
    }

    /**
     * 话题item
     * <p>
     * 1.设置布局管理器
     * 2.设置适配器
     *
     * @param holder
     * @param listBean
     */
    private void showTopicList(VH holder, DynamicBean listBean) {
        try {
            if (mTopicListBean != null && mTopicListBean.size() > 0) {
                holder.getView(R.id.rv_topic).setVisibility(View.VISIBLE);
                RecyclerView topic = holder.getView(R.id.rv_topic);
                topic.setLayoutManager(new LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false));
                mDynamicTopicAdapter = new DynamicTopicAdapter(activity, mTopicListBean);
                topic.setAdapter(mDynamicTopicAdapter);
            } else {
                holder.getView(R.id.rv_topic).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the attached position. When fewer than 5 items remain from that position, it posts
     * DyLoadMoreEvent with the list mode. Example: with 20 items, position 16 leaves 4 and posts;
     * position 15 leaves 5 and does not. Several rows attaching near the end each post an event.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull QuickListAdapter.VH holder) {
        super.onViewAttachedToWindow(holder);
        Logger.d("onViewAttachedToWindow==>" + holder.getLayoutPosition());
        // The bounds check skips holders whose adapter position is -1 or beyond the list.
        if (null != mSquareList && mSquareList.size() > 0 &&
                holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mSquareList.size()) {
            attchPos = holder.getAdapterPosition();
            if (mSquareList.size() - holder.getAdapterPosition() < 5) {
                EventBus.getDefault().post(new DyLoadMoreEvent(type));
            }
        }
    }

    /**
     * Records the detached position, with the same bounds rule as the attach callback.
     */
    @Override
    public void onViewDetachedFromWindow(QuickListAdapter.VH holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.d("onViewDetachedFromWindow==>" + holder.getAdapterPosition());
        if (null != mSquareList && mSquareList.size() > 0 &&
                holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mSquareList.size()) {
            leavePos = holder.getAdapterPosition();
        }
    }

    /**
     * 常规动态
     *
     * @param holder VH
     * @param data   DynamicBean
     */
    private void showContent(QuickListAdapter.VH holder, DynamicBean data) {
        DynamicMoreImageView splitIv = holder.getView(R.id.dynamic_more_image);
        holder.getView(R.id.tv_content_text).setVisibility(View.GONE);
        splitIv.setVisibility(View.GONE);
        showUserData(holder, data);
        showMsgAndlike(holder, data);
        showContentTopic(holder, data);
        showContentText(holder, data);
        List<DynamicResource> resourceList = data.getResourceList();
        if (null != resourceList && resourceList.size() > 0) {
            splitIv.setVisibility(View.VISIBLE);
            // More than three resources are cut to the first three by replacing the bean's own
            // list with a subList. The item stays trimmed afterwards. Example: 5 images become
            // indexes 0 to 2.
            if (resourceList.size() > 3) {
                data.setResourceList(resourceList.subList(0, 3));
            }
            splitIv.setViewData(data);
        }
        // Both the whole row and ll_item forward itemClick, so a tap anywhere in the row reaches
        // the same callback.
        holder.itemView.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.itemClick(holder.getAdapterPosition(), data);
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(holder.getAdapterPosition(), data);
                }
            }
        });
        holder.getView(R.id.iv_user_portrait).setOnClickListener(v -> {
            if (null != mListener) {
                mListener.portraitClick(holder.getAdapterPosition(), data);
            }
        });
        holder.getView(R.id.tv_msg).setOnClickListener(v -> {
            if (null != mListener) {
                mListener.msgClick(holder.getAdapterPosition(), data);
            }
        });
        holder.getView(R.id.tv_like).setOnClickListener(v -> {
            if (null != mListener) {
                mListener.likeClick(holder.getAdapterPosition(), data);
            }
        });
        holder.getView(R.id.iv_more).setOnClickListener(v -> {
            if (null != mListener) {
                mListener.elseClick(holder.getAdapterPosition(), data);
            }
        });
    }

    /**
     * 设置文本内容
     *
     * @param holder VH
     * @param data   DynamicBean
     */
    private void showContentText(QuickListAdapter.VH holder, DynamicBean data) {
        TextView tvContent = holder.getView(R.id.tv_content_text);
        if (!TextUtils.isEmpty(data.getContent())) {
            setContentSpan("@", tvContent, data);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClick(holder.getAdapterPosition(), data);
            }
        });
    }

    /**
     * 设置话题
     *
     * @param holder VH
     * @param data   DynamicBean
     */
    private void showContentTopic(QuickListAdapter.VH holder, DynamicBean data) {
        String title = data.getTopicName();
        TextView tvTopic = holder.getView(R.id.tv_topic);
        if (TextUtils.isEmpty(title)) {
            tvTopic.setVisibility(View.GONE);
            tvTopic.setText("");
        } else {
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText("#" + title);
            tvTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailActivity.start(activity, data.getTopicId(), title);
                }
            });
        }
    }

    /**
     * 话题详情
     *
     * @param holder VH
     * @param data   TopicDetailBean
     */
    private void setTopicDeltail(VH holder, TopicDetailBean data) {
        if (data == null) return;
        try {
            ImageLoad.loadImage(activity, data.getUrl(), (ImageView) holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_topic_name, data.getTopicName());
            holder.setText(R.id.tv_party, data.getJoinNum() + activity.getString(R.string.egg_attend));//数据接口字段
            holder.setText(R.id.tv_dynamic, data.getPostNum() + activity.getString(R.string.dynamic_voice_number));//数据接口字段
            holder.setText(R.id.tv_desc, data.getDescription());//接口字段
            //高斯模糊背景图
            ImageView bg = holder.getView(R.id.iv_bg);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(activity);
            layoutParams.height = PXUtil.dip2px(activity, 150);
            bg.setLayoutParams(layoutParams);
            ImageLoad.loadImageBlurRounder(activity, data.getUrl(), bg, 20);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 设置评论数和点赞状态
     *
     * @param holder VH
     * @param data   DynamicBean
     */
    private void showMsgAndlike(QuickListAdapter.VH holder, DynamicBean data) {
        holder.setText(R.id.tv_msg, data.getCommentNum() + "");
        TextView like = holder.getView(R.id.tv_like);
        like.setText("" + data.getPraiseNum());
        if (data.getIsPraise() == 1) {
            like.setSelected(true);
        } else {
            like.setSelected(false);
        }
    }

    /**
     * 设置用户信息
     *
     * @param holder VH
     * @param data   DynamicBean
     */
    private void showUserData(QuickListAdapter.VH holder, DynamicBean data) {
        ImageLoad.loadImageCircle(activity, data.getThumbIconUrl(), (ImageView) holder.getView(R.id.iv_user_portrait));
        holder.setText(R.id.tv_name, data.getNickName());
        if (data.getSex() == 1) {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, (ImageView) holder.getView(R.id.iv_sex));
        } else {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, (ImageView) holder.getView(R.id.iv_sex));
        }
        holder.setText(R.id.tv_time, TimeUtils.formatRelative(activity, data.getCreateTime()));
        ImageView focus = holder.getView(R.id.iv_attention);//关注
        // The follow button is hidden for the current user's own posts and for role 3.
        focus.setVisibility(((data.getUserId() != UserCache.userId) && (data.getRole() != 3)) ? View.VISIBLE : View.GONE);
        focus.setSelected(data.getIsFollow() == 1);
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a follow request only when the author is not yet followed (isFollow 0);
                // taps on an already-followed author do nothing.
                if (StringUtils.isNotFastClick() && data.getIsFollow() == 0) {
                    mListener.friendAddClick(holder.getAdapterPosition(), data.getUserId());
                }
            }
        });
    }

    @Override
    public void doInitCustomerViews(QuickListAdapter.VH holder) {

    }

    /**
     * Maps each view type to a layout; the topic list type and any unknown type return -1.
     */
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return R.layout.item_square;
            case VIEW_TYPE_TOPIC_LIST:
                return -1;
            case VIEW_TYPE_TOPIC_DETAIL:
                return R.layout.topic_del_top_item;
            case VIEW_TYPE_NEWS:
                return R.layout.item_news;
            case VIEW_TYPE_COMMENT_PARISE:
                return R.layout.ball_message_item;
            case VIEW_TYPE_BANNER:
                return R.layout.item_square_banner;
            case VIEW_TYPE_RACE:
                return R.layout.item_square_race;

        }
        return -1;
    }

    /**
     * The count comes from mSquareList, the same list passed to the base adapter.
     */
    @Override
    public int getItemCount() {
        return mSquareList.size();
    }

    private void setContentSpan(String prefix, final TextView tvNickName, final DynamicBean data) {
        String content = data.getContent().trim();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtil.jsonToMap(data.getAtMap());
        // Adding the author lets "@author" mentions of the poster link to their profile as well.
        map.put(data.getNickName(), data.getUserId());
        SpannableString builder = new SpannableString(content);
        tvNickName.setMovementMethod(LinkMovementMethod.getInstance());
        for (String key : map.keySet()) {
            String atKey = key;
            if (!TextUtils.isEmpty(prefix)) {
                atKey = "@" + key;
            }
            if (content.contains(atKey)) {
                int keyIndex;
                int index = 0;
                // Counts occurrences from how much the text shrinks when they are removed.
                // Example: "hi @Ann and @Ann" is 16 characters; without "@Ann" it is 8, so (16 -
                // 8) / 4 gives 2 occurrences.
                int keyNums = (content.length() - content.replace(atKey, "").length()) / atKey.length();

                for (int i = 0; i < keyNums; i++) {
                    // Each search starts just past the previous match, so the occurrences are
                    // styled left to right without overlap.
                    keyIndex = content.indexOf(atKey, index);
                    index = keyIndex + atKey.length();
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")), keyIndex, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The map value is parsed from its string form as an int user id for the click
                    // span.
                    builder.setSpan(new TextClick(key, Integer.parseInt(map.get(key).toString())), keyIndex, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        tvNickName.setText(builder);

    }


    /**
     * 说明： 点击动态分享链接卡片事件
     *
     * @param holder
     * @param resources
     */
    private void setActiveData(VH holder, DynamicResource resources) {
        holder.setText(R.id.tv_active_title, resources.getTitle());
        holder.setText(R.id.tv_active_content, resources.getDescription());
        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(resources.getThumbUrl(), "100"), (ImageView) holder.getView(R.id.iv_active_icon));
        holder.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject object = new JsonObject();
                object.addProperty("userId", UserCache.userId + "");
                object.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long timeValue = new Date().getTime();
                // Milliseconds from Date are cut to whole seconds; the same value is passed to the
                // encoder and sent as the signature parameter.
                long signature = timeValue / 1000;
                String data = AESEncoder.encrypt(signature, object.toString());
                String url = resources.getLink() + "?signature=" + signature + "&data=" + URLEncoder.encode(data);
                BrowserActivity.start(activity, url);
            }
        });
    }


    /**
     * Html高亮显示处理
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(@NonNull View widget) {
            UserInfoActivity.start(activity, String.valueOf(id));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

    /**
     * 动态监听
     */
    public interface OnClickListener {
        void elseClick(int position, DynamicBean data);

        /**
         * Receives the item id of a news row the user confirmed closing.
         */
        void hideOrBlock(int position, int id);

        void itemClick(int position, DynamicBean data);

        /**
         * Receives the author's user id rather than the bean; it is sent only while that author is
         * not followed.
         */
        void friendAddClick(int position, int id);

        void msgClick(int position, DynamicBean data);

        void likeClick(int position, DynamicBean data);

        void previewPic(BasePopupView basePopupView, int position);

        void portraitClick(int position, DynamicBean data);
    }
}
