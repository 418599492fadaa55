/*
 * Shows one post's detail screen. It takes the post id from a deep-link URI, which carries JSON
 * after "parameters=", or from an int intent extra, asks the presenter for the detail and fills
 * the header in dynamicDetailSuccess. Below the header, two tabs share the paging fields mPageNum
 * and mAllPage: the comment list (currentType 0) and the list loaded by forwardList (currentType
 * 1). Whichever tab label is selected decides what refresh, load-more, resume and login events
 * reload. Presenter callbacks update the views and post UpdateDyMicEvent on EventBus with the bean
 * and a code, while comment deletion and comment likes go directly through HttpUtil and hop back
 * to the UI thread.
 */
package com.ralrorex.ball.module.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.DynamicMoreImageView;
import com.ralrorex.ball.custom_view.view.impl.BackButton;
import com.ralrorex.ball.dialog.BrowserShareDialog;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.event.UpdateDyMicEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.dynamic.presenter.DynamicDetailPresenter;
import com.ralrorex.ball.module.dynamic.view.IViewDynamicDetail;
import com.ralrorex.ball.module.login.LoginActivity;
import com.ralrorex.ball.module.mine.ReportActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.topic.TopicDetailActivity;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.CommentListBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.DynamicResource;
import com.ralrorex.ball.network.bean.ForwardListBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseNewActivity<DynamicDetailPresenter> implements IViewDynamicDetail {

  /**
   * Intent extra key under which start() stores the post id; doInitViews reads it back with
   * getIntExtra, defaulting to 0.
   */
  private static final String KEY_DYNAMIC = "DYNAMIC";
  private static final String TAG = "DynamicDetailActivity";
  public static final int DYNAMICDETAL_REQUEST_CODE = 100;

  @BindView(R.id.iv_back)
  BackButton mIvBack;
  @BindView(R.id.tv_share)
  TextView tv_share;
  @BindView(R.id.iv_more)
  ImageView mIvMore;
  @BindView(R.id.iv_user_portrait)
  ImageView mIvUserPortrait;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.iv_sex)
  ImageView mIvSex;
  @BindView(R.id.iv_attention)
  ImageView iv_attention;
  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.tv_topic)
  TextView mTvTopic;
  @BindView(R.id.dynamic_more_image)
  DynamicMoreImageView mRvPicVideo;
  @BindView(R.id.tv_content_text)
  TextView mTvContentText;
  @BindView(R.id.tv_like)
  TextView mTvLike;
  @BindView(R.id.tv_like_number)
  TextView tv_like_number;
  @BindView(R.id.tv_msg)
  TextView tv_msg;
  @BindView(R.id.tv_msg_number)
  TextView tv_msg_number;
  @BindView(R.id.iv_detail_collect)
  ImageView iv_detail_collect;
  @BindView(R.id.ll_comment)
  LinearLayout mLlComment;
  @BindView(R.id.page_refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_comment)
  RecyclerView mRvComment;
  @BindView(R.id.rv_forward)
  RecyclerView mRvForward;
  @BindView(R.id.et_send_content)
  EditText mEtSendContent;
  @BindView(R.id.tv_send)
  TextView mTvSend;

  @BindView(R.id.empty)
  RelativeLayout empty;
  @BindView(R.id.iv_empty_icon)
  ImageView ivEmptyIcon;
  @BindView(R.id.tv_empty_text)
  TextView tvEmptyText;

  /**
   * Starts at 0, so the comment tab is the one shown first; setCurrentTypeViews copies this value
   * into the selected state of the two tab labels, and most reload paths test that selected state,
   * not this field.
   */
  private int currentType;//0评论，1点赞

  /**
   * Backing list for CommentAdapter. A page-1 response replaces it, later pages append to it, and
   * a null list makes the adapter report zero rows.
   */
  private List<CommentListBean.DataBean.ListBean> mCommentListBean;
  /**
   * Backing list for ForwardAdapter, replaced and appended under the same page rules as the
   * comment list.
   */
  private List<ForwardListBean.DataBean.ListBean> mForwardListBean;
  /**
   * One page counter shared by both tabs. It is reset to 1 on every tab switch, refresh and
   * reload, and raised only by load-more.
   */
  private int mPageNum = 1;
  private int mPageSize = 10;
  /**
   * Total page count from the last list response of either tab; load-more stops once mPageNum has
   * reached it.
   */
  private int mAllPage;
  /**
   * Read from SharedPreferences "user_id" and re-read in onResume; an empty value is treated as
   * not logged in by the click handlers.
   */
  private String mUserId;
  private String mDynamicId;
  /**
   * Author id as a string, null until the first detail load; the more-menu compares it with
   * mUserId to offer either report or delete.
   */
  private String mDynamicUserId;
  private CommentAdapter mCommentAdapter;
  private ForwardAdapter mForwardAdapter;
  /**
   * Null until dynamicDetailSuccess runs. The collect, avatar, like, follow and count handlers
   * read it, and the collect and avatar clicks do so without a null check.
   */
  private DynamicBean mDynamicDetailBean;

  /**
   * Passes only the post id, so this screen always fetches the full detail itself.
   */
  public static void start(Activity activity, DynamicBean dynamicBean) {
    Intent intent = new Intent(activity, DynamicDetailActivity.class);
    intent.putExtra(KEY_DYNAMIC, dynamicBean.getId());
    activity.startActivity(intent);
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
    StatusBarUtil.setLightMode(this);
  }

  @Override
  public void doSetContentView() {
    setContentView(R.layout.activity_dynamic_detail);
    ButterKnife.bind(this);
  }

  /**
   * Handles a new deep link while this activity is reused: it decodes the URI as UTF-8, takes the
   * text after the first "parameters=", parses it as JSON and reads postId. For example
   * parameters={"postId":12} gives mDynamicId "12". A null URI, a missing marker or bad JSON
   * throws and is caught, so the current post stays as it was.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Uri uri = intent.getData();
    try {
      String Url = uri.toString();
      String decode = URLDecoder.decode(Url, "UTF-8"); //设置成utf-8
      String URL_2 = decode.split("parameters=")[1];
      JSONObject jsonObject = new JSONObject(URL_2);
      // Requests made after this point use the new id; the detail and the active tab's list are
      // reloaded here.
      mDynamicId = jsonObject.getInt("postId") + "";
      getPresenter().dynamicDetail(mUserId, mDynamicId);
      mPageNum = 1;
      // Only the active tab's list is reloaded; the other tab loads page 1 when it is next
      // selected.
      if (tv_msg_number.isSelected()) {
        getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
      }else if(tv_like_number.isSelected()){
        getPresenter().forwardList(mUserId, mPageNum, mPageSize, mDynamicId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Registers with EventBus first (onDestroy unregisters), then works out the post id, either from
   * the data string of a deep link or from the int extra.
   */
  @Override
  public void doInitViews() {
    EventBus.getDefault().register(this);
    mUserId = SharedPreferenceUtil.getString("user_id");

    if(getIntent().getDataString()!=null){
      String Url = getIntent().getDataString();
      try {
        String decode = URLDecoder.decode(Url, "UTF-8"); //设置成utf-8
        String URL_2 = decode.split("parameters=")[1];
        JSONObject jsonObject = new JSONObject(URL_2);
        // Here postId is read with getString; if parsing fails, mDynamicId stays null and the
        // emptiness check below closes the screen.
        mDynamicId = jsonObject.getString("postId") + "";
      } catch (Exception e) {
        e.printStackTrace();
      }
    }else {
      // A missing extra gives the string "0", which is not empty and therefore passes the check
      // below.
      mDynamicId = getIntent().getIntExtra(KEY_DYNAMIC,0) + "";
    }

    // Finishes and returns before any view setup, so the listeners and adapters are never created
    // for an empty id.
    if (TextUtils.isEmpty(mDynamicId)) {
      ToastUtil.show(getString(R.string.no_date));
      finish();
      return;
    }

    // Applies currentType 0 to the tab labels; the isSelected() tests in the refresh, load-more
    // and resume paths depend on this having run.
    setCurrentTypeViews();
    tv_share.setVisibility(View.GONE);
    mIvMore.setVisibility(View.GONE);
    mRefreshLayout.setEnableHeaderTranslationContent(true);
    // Pull-to-refresh reloads the header and page 1 of whichever tab is selected.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // 刷新
      getPresenter().dynamicDetail(mUserId, mDynamicId);
      mPageNum = 1;
      if (tv_msg_number.isSelected()) {
        getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
      }else if(tv_like_number.isSelected()){
        getPresenter().forwardList(mUserId, mPageNum, mPageSize, mDynamicId);
      }
    });
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // 加载更多
      if (getPresenter() == null) return;
      // No further pages: the load-more animation is closed after 200 ms and nothing is requested.
      // For example, with mAllPage 3 and mPageNum 3 it stops here, while with mPageNum 2 it moves
      // on to request page 3.
      if (mAllPage <= mPageNum){
        mRefreshLayout.finishLoadMore(200);
        return;
      }
      mPageNum++;
      if (tv_msg_number.isSelected()) {
        getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
      }else if (tv_like_number.isSelected()) {
        getPresenter().forwardList(mUserId, mPageNum, mPageSize, mDynamicId);
      }
    });
    // Each adapter is created once and reads the outer list fields directly, so replacing a list
    // and calling notifyDataSetChanged is enough to refresh it.
    mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
    mCommentAdapter = new CommentAdapter();
    mRvComment.setAdapter(mCommentAdapter);
    mRvForward.setLayoutManager(new LinearLayoutManager(mActivity));
    mForwardAdapter = new ForwardAdapter();
    mRvForward.setAdapter(mForwardAdapter);
  }

  @OnClick({R.id.iv_back, R.id.iv_detail_more,R.id.iv_detail_collect, R.id.tv_msg_number, R.id.tv_like_number, R.id.tv_like, R.id.tv_msg, R.id.tv_send, R.id.iv_user_portrait})
  public void onClick(View view) {
    // Every case except iv_user_portrait and tv_msg first passes the StringUtils.isNotFastClick
    // gate and returns early when it reports false.
    switch (view.getId()) {
      case R.id.iv_back:
        if(!StringUtils.isNotFastClick()){
          return;
        }
        finish();
        break;
      case R.id.iv_detail_collect:
        if(!StringUtils.isNotFastClick()){
          return;
        }
        // Sends 0 when the post is already collected and 1 otherwise; collectSuccess receives that
        // same state and applies it to the bean and the icon.
        int state = 1;
        if(mDynamicDetailBean.getIsCollect() == 1){
          state = 0;
        }
        getPresenter().collect(state, mDynamicDetailBean.getId());
        break;
      case R.id.iv_detail_more:
        if(!StringUtils.isNotFastClick()){
          return;
        }
        // The report menu is shown when the detail has not loaded yet or the viewer is not the
        // author; only the author gets the delete menu.
        if(mDynamicUserId == null || !mDynamicUserId.equals(mUserId)) {
          new XPopup.Builder(getActivity_()).asBottomList("",
              new String[]{getString(R.string.report), getString(R.string.cancel)},
              new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                  // Position 0 is the first entry, report; the cancel entry does nothing.
                  // Reporting requires a logged-in user.
                  if (position == 0) {
                    if (TextUtils.isEmpty(mUserId)) {
                      ToastUtil.show("请先登录哦!");
                      LoginActivity.start(getActivity_());
                      return;
                    }
                    ReportActivity.start(getActivity_(), mDynamicId,"REPORT_POST");
                  }
                }
              })
              .show();
        }else{
          new XPopup.Builder(getActivity_()).asBottomList("",
              new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
              new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                  if (position == 0) {
                    // The result is marked OK for the launching activity before the delete request
                    // goes out, whether or not the request later succeeds.
                    setResult(RESULT_OK);
                    getPresenter().deleteDynamic(mUserId, mDynamicId);
                  }
                }
              })
              .show();
        }
        break;
      case R.id.iv_user_portrait://头像点击
        UserInfoActivity.start(mActivity, String.valueOf(mDynamicDetailBean.getUserId()));
        break;
      case R.id.tv_like:
        if(!StringUtils.isNotFastClick()){
          return;
        }
        if (TextUtils.isEmpty(mUserId)) {
          ToastUtil.show("请先登录哦!");
          LoginActivity.start(getActivity_());
          return;
        }
        if (mDynamicDetailBean != null) {
          LikeWriteBean writeBean = new LikeWriteBean();
          writeBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
          // giveOrCancel is 0 to withdraw a like that already exists and 1 to add one; type 0
          // marks a like on the post itself. The view changes only later, in likeOperatorSuccess.
          writeBean.setGiveOrCancel(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
          writeBean.setToUserId(mDynamicDetailBean.getUserId());
          writeBean.setUserId(mUserId);
          writeBean.setType(0);
          setResult(RESULT_OK);
          getPresenter().likeOperator(writeBean);
        }
        break;
      case R.id.tv_like_number:
        if(!StringUtils.isNotFastClick()){
          return;
        }
        // Switching only happens when the tab actually changes: the labels and list visibility are
        // updated, paging starts again at 1 and forwardList is requested.
        if (currentType != 1) {
          currentType = 1;
          setCurrentTypeViews();

          mPageNum = 1;
          //转发
          getPresenter().forwardList(mUserId, mPageNum, mPageSize, mDynamicId);
        }
        break;
      case R.id.tv_msg_number:
        if(!StringUtils.isNotFastClick()){
          return;
        }
        if (currentType != 0) {
          currentType = 0;
          setCurrentTypeViews();

          mPageNum = 1;
          getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
        }
        break;
      case R.id.tv_msg:
        // Focusing the input with its tag cleared makes the next send a top-level comment on the
        // post, not a reply.
        if (TextUtils.isEmpty(mUserId)) {
          ToastUtil.show("请先登录哦!");
          LoginActivity.start(getActivity_());
          return;
        }
        if (mEtSendContent != null) {
          mEtSendContent.requestFocus();
          mEtSendContent.setTag(null);
          KeyboardUtil.showSoftInput(mEtSendContent);
        }

        break;
      case R.id.tv_send:
        if(!StringUtils.isNotFastClick()){
          return;
        }
        // The keyboard is hidden first, so it closes even when the login or empty-text check below
        // returns early.
        KeyboardUtil.hideSoftInput(mActivity);

        if (TextUtils.isEmpty(mUserId)) {
          ToastUtil.show("请先登录哦!");
          LoginActivity.start(getActivity_());
          return;
        }

        String commentStr = mEtSendContent.getText().toString().trim();
        if (TextUtils.isEmpty(commentStr)) {
          ToastUtil.show(getString(R.string.input_comment));
          return;
        }
        ReplyCommendWriteBean replyCommendWriteBean = new ReplyCommendWriteBean();
        // A tag of the form "commentId,userId", set by a row's reply button, turns this into a
        // reply. For example the tag "57,9" gives commentId "57" and toUserId "9". With no tag,
        // the comment goes to the post author and the result is marked OK.
        if (mEtSendContent.getTag() != null) {
          replyCommendWriteBean.setCommentId(mEtSendContent.getTag().toString().split(",")[0]);
          replyCommendWriteBean.setToUserId(mEtSendContent.getTag().toString().split(",")[1]);
        }else{
          replyCommendWriteBean.setToUserId(mDynamicUserId);
          setResult(RESULT_OK);
        }
        replyCommendWriteBean.setPostId(mDynamicId);
        replyCommendWriteBean.setContent(commentStr);
        // The sender id comes from UserCache.userId, not from mUserId.
        replyCommendWriteBean.setUserId(String.valueOf(UserCache.userId));
        // The progress indicator stays up until replyCommendFail, or on success until the
        // dynamicDetail callback reached through replyCommendSuccess calls smartRefreshFinish.
        showProgress();
        getPresenter().replyCommend(replyCommendWriteBean);
        break;
    }
  }

  private void showShareDialog(String toUserId,String linkType,String link,String title) {
    BrowserShareDialog browserShareDialog = new BrowserShareDialog(mActivity,toUserId,linkType,link,title);
    new XPopup.Builder(getActivity_()).moveUpToKeyboard(false).enableDrag(false).asCustom(browserShareDialog).show();
  }

  /**
   * Stores the bean and the author id, then posts an UpdateDyMicEvent carrying the bean and no
   * code. The whole body sits in try/catch, so a failure partway leaves the header partly filled.
   */
  @Override
  public void dynamicDetailSuccess(DynamicBean dynamicDetailBean) {
    try {
      mDynamicDetailBean = dynamicDetailBean;
      mDynamicUserId = dynamicDetailBean.getUserId()+"";
      UpdateDyMicEvent updateDyMicEvent = new UpdateDyMicEvent(mDynamicDetailBean);
      EventBus.getDefault().post(updateDyMicEvent);

      smartRefreshFinish();
      ImageLoad.loadImageCircle(mActivity,dynamicDetailBean.getThumbIconUrl(), mIvUserPortrait);
      mTvName.setText(dynamicDetailBean.getNickName());
      // A sex value of 1 shows the male icon; any other value shows the female icon.
      if(dynamicDetailBean.getSex()==1){
        mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
      }else{
        mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
      }
      mTvTime.setText(TimeUtils.formatRelative(this, dynamicDetailBean.getCreateTime()));
      // The follow button is shown only when the author is not the current user and the author's
      // role is not 3.
      if (dynamicDetailBean.getUserId() != UserCache.userId&&dynamicDetailBean.getRole()!=3){
        iv_attention.setVisibility(View.VISIBLE);
      }else{
        iv_attention.setVisibility(View.GONE);
      }

      iv_attention.setSelected(dynamicDetailBean.getIsFollow()==1);
      // A new listener is installed on every detail load. It sends a request only while isFollow
      // is 0, and addFriendSuccess sets isFollow to 1 on this same bean object, so later taps do
      // nothing.
      iv_attention.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(!StringUtils.isNotFastClick()){
            return;
          }
          if(dynamicDetailBean.getIsFollow() == 0){
            AddFriendWriteBean writeBean = new AddFriendWriteBean();
            writeBean.setFriendId(String.valueOf(dynamicDetailBean.getUserId()));
            writeBean.setUserId(mUserId);
            writeBean.setHandle(0);
            showProgress();
            getPresenter().addFriend(writeBean);
          }
        }
      });

      // Despite the variable's name, this holds the topic name. An empty name hides the topic view
      // and clears it; otherwise a tap opens the topic with both its id and its name.
      String topicId=mDynamicDetailBean.getTopicName();
      if (TextUtils.isEmpty(topicId)){
        mTvTopic.setVisibility(View.GONE);
        mTvTopic.setText("");
      } else {
        mTvTopic.setVisibility(View.VISIBLE);
        mTvTopic.setText(topicId);
        mTvTopic.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            TopicDetailActivity.start(mActivity, mDynamicDetailBean.getTopicId(),topicId);
          }
        });
      }

      if (!TextUtils.isEmpty(dynamicDetailBean.getContent())) {
        mTvContentText.setVisibility(View.VISIBLE);
        showContentText(dynamicDetailBean);
      } else {
        mTvContentText.setVisibility(View.GONE);
      }
      List<DynamicResource> picVideo = dynamicDetailBean.getResourceList();
      // The media view is made visible and filled only when the resource list is non-empty; the
      // else case leaves its visibility unchanged.
      if (picVideo != null && picVideo.size() > 0) {
        mRvPicVideo.setVisibility(View.VISIBLE);
        mRvPicVideo.setViewData(dynamicDetailBean);
      }
      tv_msg.setVisibility(View.VISIBLE);
      // The like and comment counts appear twice: in the tab labels and in the bottom bar.
      tv_like_number.setText("点赞 " + dynamicDetailBean.getPraiseNum());
      tv_msg_number.setText("评论 " + dynamicDetailBean.getCommentNum());
      tv_msg.setText(dynamicDetailBean.getCommentNum()+"");
      mTvLike.setText(dynamicDetailBean.getPraiseNum()+"");
      mTvLike.setSelected(dynamicDetailBean.getIsPraise() == 1);
      //0 未收藏1收藏
      iv_detail_collect.setSelected(dynamicDetailBean.getIsCollect() == 1);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Chooses the network-error empty state when msg contains the net_error_link string, and the
   * no-data state otherwise. It then hides the list and input and shows the empty view. The event
   * it posts carries a bean holding only the id, with code 1, the same code used by
   * deleteDynamicSuccess and hideOrBlockSuccess. If mDynamicId is not numeric, parseInt throws and
   * the exception is caught.
   */
  @Override
  public void dynamicDetailFail(String msg) {
    try {
      smartRefreshFinish();
      ToastUtil.show(msg);
      if(msg.contains(getString(R.string.net_error_link))){
        tvEmptyText.setText(getString(R.string.net_error_show));
        ImageLoad.loadImage(this,R.drawable.default_empty_network,ivEmptyIcon);
      }else{
        tvEmptyText.setText(getString(R.string.no_date));
        ImageLoad.loadImage(this,R.drawable.default_empty_data,ivEmptyIcon);
      }
      mRefreshLayout.setVisibility(View.GONE);
      mLlComment.setVisibility(View.GONE);
      empty.setVisibility(View.VISIBLE);
      DynamicBean dynamicBean = new DynamicBean();
      dynamicBean.setId(Integer.parseInt(mDynamicId));
      UpdateDyMicEvent updateDyMicEvent = new UpdateDyMicEvent(dynamicBean,1);
      EventBus.getDefault().post(updateDyMicEvent);
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  /**
   * Flips isPraise, then moves the count by one in the direction given by mTvLike's selected state
   * before the flip. For example, selected with 10 likes becomes unselected showing 9, and the tab
   * label is copied from that text, giving "点赞 9".
   */
  @Override
  public void likeOperatorSuccess() {
    smartRefreshFinish();
    mDynamicDetailBean.setIsPraise(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
    if (mTvLike.isSelected()) {
      mTvLike.setText((mDynamicDetailBean.getPraiseNum() - 1)+"");
      mDynamicDetailBean.setPraiseNum(mDynamicDetailBean.getPraiseNum() - 1);
      mTvLike.setSelected(false);
    } else {
      mTvLike.setText(mDynamicDetailBean.getPraiseNum() + 1+"");
      mDynamicDetailBean.setPraiseNum(mDynamicDetailBean.getPraiseNum() + 1);
      mTvLike.setSelected(true);
    }
    tv_like_number.setText("点赞 " + mTvLike.getText().toString());
    UpdateDyMicEvent updateDyMicEvent = new UpdateDyMicEvent(mDynamicDetailBean);
    EventBus.getDefault().post(updateDyMicEvent);
  }

  @Override
  public void likeOperatorFail(String msg) {
    smartRefreshFinish();
    ToastUtil.show(msg);
  }

  /**
   * When data is present, mAllPage is updated; page 1 replaces the list and later pages append to
   * it. If the list ends up empty on page 1, it is swapped for a fresh ArrayList and the adapter
   * is notified, so stale rows disappear.
   */
  @Override
  public void commentListSuccess(CommentListBean commentListBean) {
    smartRefreshFinish();
    if (commentListBean != null && commentListBean.getData() != null) {
      mAllPage = commentListBean.getData().getPages();
      if (mPageNum != 1) {
        this.mCommentListBean.addAll(commentListBean.getData().getList());//load_more
      } else {
        this.mCommentListBean = commentListBean.getData().getList();
      }
    }
    if (mCommentAdapter != null && mCommentListBean != null && mCommentListBean.size() > 0) {
      mCommentAdapter.notifyDataSetChanged();//refresh
    } else if (mPageNum == 1) {
      mCommentListBean = new ArrayList<>();
      if (mCommentAdapter != null) {
        mCommentAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void commentListFail(String msg) {
    smartRefreshFinish();
    ToastUtil.show(msg);
  }

  /**
   * Same paging rules as the comment list, except that appending happens only when a list already
   * exists; otherwise the response list becomes the list.
   */
  @Override
  public void forwardListSuccess(ForwardListBean forwardListBean) {
    smartRefreshFinish();
    if (forwardListBean != null && forwardListBean.getData() != null) {
      mAllPage = forwardListBean.getData().getPages();
      if (mPageNum != 1 && this.mForwardListBean != null) {
        this.mForwardListBean.addAll(forwardListBean.getData().getList());//load_more
      } else {
        this.mForwardListBean = forwardListBean.getData().getList();
      }
    }
    if (mForwardAdapter != null && mForwardListBean != null && mForwardListBean.size() > 0) {
      mForwardAdapter.notifyDataSetChanged();//refresh
    } else if (mPageNum == 1) {
      mForwardListBean = new ArrayList<>();
      mForwardAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void forwardListFail(String msg) {
    smartRefreshFinish();
    ToastUtil.show(msg);
  }

  /**
   * Clearing the tag and the text makes the next send a top-level comment. The comment list is
   * reloaded from page 1 only while the comment tab is active, and the detail is reloaded so the
   * counts refresh.
   */
  @Override
  public void replyCommendSuccess() {
    mEtSendContent.setTag(null);
    mEtSendContent.setText("");
    if (currentType == 0) {
      mPageNum = 1;
      getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
    }
    getPresenter().dynamicDetail(mUserId, mDynamicId);
  }

  @Override
  public void replyCommendFail(String msg) {
    // The reply target is dropped on failure as well, but the typed text is kept.
    mEtSendContent.setTag(null);
    smartRefreshFinish();
    ToastUtil.show(msg);
  }

  /**
   * Posts code 1 with the current bean, then closes the screen.
   */
  @Override
  public void deleteDynamicSuccess() {
    smartRefreshFinish();
    UpdateDyMicEvent updateDyMicEvent = new UpdateDyMicEvent(mDynamicDetailBean,1);
    EventBus.getDefault().post(updateDyMicEvent);
    finish();
  }

  @Override
  public void deleteDynamicFail(String msg) {
    smartRefreshFinish();
    ToastUtil.show(msg);
  }

  @Override
  public void hideOrBlockSuccess() {
    smartRefreshFinish();
    // Uses the same code 1 as delete before finishing.
    UpdateDyMicEvent updateDyMicEvent = new UpdateDyMicEvent(mDynamicDetailBean,1);
    EventBus.getDefault().post(updateDyMicEvent);
    finish();
  }

  @Override
  public void hideOrBlockFail(String msg) {
    smartRefreshFinish();
    ToastUtil.show(msg);
  }

  @Override
  public void blockOrShieldSuccess() {
    smartRefreshFinish();
    // Code 2 distinguishes this outcome from the code-1 delete and hide events.
    UpdateDyMicEvent updateDyMicEvent = new UpdateDyMicEvent(mDynamicDetailBean,2);
    EventBus.getDefault().post(updateDyMicEvent);
    finish();
  }

  @Override
  public void blockOrShieldFail(String msg) {
    smartRefreshFinish();
    ToastUtil.show(msg);
  }

  /**
   * Gives the presenter access to the current post id.
   */
  @Override
  public String getDynamicId() {
    return mDynamicId;
  }

  /**
   * Marks the author as followed on the shared bean, which also disables the follow listener, and
   * posts the bean with code 5.
   */
  @Override
  public void addFriendSuccess() {
    hideProgress();
    mDynamicDetailBean.setIsFollow(1);
    iv_attention.setSelected(true);
    UpdateDyMicEvent updateDyMicEvent = new UpdateDyMicEvent(mDynamicDetailBean,5);
    EventBus.getDefault().post(updateDyMicEvent);
  }

  /**
   * state is the value sent by the collect click: 1 collected, 0 not.
   */
  @Override
  public void collectSuccess(int state) {
    ToastUtil.show("操作成功");
    mDynamicDetailBean.setIsCollect(state);
    iv_detail_collect.setSelected(state == 1);
  }

  /**
   * Common end for a request: hides the progress indicator and stops both the refresh and the
   * load-more animations; the null check covers a layout that was never bound.
   */
  private void smartRefreshFinish() {
    hideProgress();
    if(mRefreshLayout!=null) {
      mRefreshLayout.finishLoadMore(true);
      mRefreshLayout.finishRefresh(true);
    }
  }

  /**
   * i is the adapter position captured when the row was bound; only the first entry, delete, acts.
   */
  private void showDeletePop(int i){
    new XPopup.Builder(mActivity)
        .asBottomList(null, new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
            new OnSelectListener() {
              @Override
              public void onSelect(int position, String text) {
                if(position == 0){
                  delComment(i);
                }
              }
            })
        .show();
  }

  /**
   * Posts userId, the comment id and type 1 to the delete endpoint. On success, on the UI thread,
   * it does nothing if the user is now logged out; otherwise it removes the row.
   * notifyItemRangeChanged rebinds the rows after it, so the positions their listeners captured
   * match the shifted list. Once the list is empty, page 1 and the detail are reloaded.
   */
  private void delComment(int position) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("userId", mUserId);
    jsonObject.addProperty("id", mCommentListBean.get(position).getId());
    jsonObject.addProperty("type", 1);//1 评论
    HttpUtil.doPost("https://api.example/bw/postApi/post/deleteCommentAndReply", jsonObject.toString(), new BaseCallback() {
      @Override
      public void onSuccess(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (UserManage.getInstance().notLogin()) return;
            mCommentListBean.remove(position);
            mCommentAdapter.notifyItemRemoved(position);
            mCommentAdapter.notifyItemRangeChanged(position,mCommentListBean.size()-position);
            if(mCommentListBean.size() == 0){
              mPageNum = 1;
              getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
              getPresenter().dynamicDetail(mUserId, mDynamicId);
            }
          }
        });
      }
      @Override
      public void onFailure(final String e) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastUtil.show(e);
          }
        });
      }
    });
  }

  /**
   * Sends a comment-like change and ignores the response body; callers have already updated the
   * row, so only a failure shows up, as a toast. It is a no-op when logged out.
   */
  private void postDate(final LikeWriteBean writeBean){
    if (UserManage.getInstance().notLogin()) return;
    HttpUtil.doPost("https://api.example/bw/postApi/post/giveOrCancelPraise", JsonUtil.getJson(writeBean), new BaseCallback() {
      @Override
      public void onSuccess(final String jsonStr) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {

          }
        });
      }
      @Override
      public void onFailure(final String e) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastUtil.show(e);
          }
        });
      }
    });
  }

  @Override
  public void doRegisterSubViews() {
    // Registers the back button as a sub-view of the base activity.
    registerSubView((IViewBase) find_view(R.id.iv_back));
  }

  @Override
  public void doSetPresenter() {
    // Creates the presenter and immediately requests the detail using the current mUserId and
    // mDynamicId.
    setPresenter(new DynamicDetailPresenter(this, this));
    getPresenter().dynamicDetail(mUserId, mDynamicId);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-reads the user id, which may have changed on a login screen, then reloads page 1 of the
    // comments only while the comment tab is selected.
    mUserId = SharedPreferenceUtil.getString("user_id");
    if (tv_msg_number.isSelected()) {
      mPageNum = 1;
      getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in doInitViews.
    EventBus.getDefault().unregister(this);
  }

  /**
   * The selected tab label gets the 15sp size and the other 13sp, and only the matching list is
   * visible; both labels use the same currentType test, so exactly one is selected.
   */
  private void setCurrentTypeViews() {
    tv_msg_number.setSelected(currentType == 0);
    tv_msg_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(currentType == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
    mRvComment.setVisibility(currentType == 0 ? View.VISIBLE : View.GONE);
    tv_like_number.setSelected(currentType == 1);
    tv_like_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(currentType == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_15sp));
    mRvForward.setVisibility(currentType == 1 ? View.VISIBLE : View.GONE);
  }

  /**
   * Runs on the main thread after a login event and reloads the detail and page 1 of the active
   * tab, using mUserId as it currently stands.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshLogined(RefreshLoginedEvent event) {
    try {
      getPresenter().dynamicDetail(mUserId, mDynamicId);
      mPageNum = 1;
      if (tv_msg_number.isSelected()) {
        getPresenter().commentList(mUserId, mPageNum, mPageSize, mDynamicId);
      }else if (tv_like_number.isSelected()) {
        getPresenter().forwardList(mUserId, mPageNum, mPageSize, mDynamicId);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Reads mCommentListBean from the outer activity and writes back to it when a comment like is
   * toggled.
   */
  class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new CommentViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_comment, parent, false));
    }

    /**
     * With no payload it does a full bind. Otherwise only a GIF avatar is touched: it is stopped
     * when the first payload's text contains "stop" and started for any other payload.
     */
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull List<Object> payloads) {
      if (payloads.isEmpty()){
        super.onBindViewHolder(holder, position, payloads);
      }else {
        if(holder.mIvCommentUserPortrait.getDrawable() instanceof GifDrawable){
          if((payloads.get(0).toString()).contains("stop")){
            ((GifDrawable) holder.mIvCommentUserPortrait.getDrawable()).stop();
          }else {
            ((GifDrawable) holder.mIvCommentUserPortrait.getDrawable()).start();
          }
        }
      }
    }

    /**
     * Every listener below captures position at bind time and reads the list at that index when it
     * fires.
     */
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
      if(mCommentListBean.get(position).getSex()==1){
        holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
      }else{
        holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
      }
      // The viewer's remark for the user, when set, takes the place of the nickname.
      holder.mTvCommentName.setText(TextUtils.isEmpty(mCommentListBean.get(position).getRemark()) ? mCommentListBean.get(position).getNickName() : mCommentListBean.get(position).getRemark());
      StringUtils.setNickNameStyle(holder.mTvCommentName,mCommentListBean.get(position).getVip());
      holder.mTvCommentContentText.setText(mCommentListBean.get(position).getContent());
      holder.mTvCommentTime.setText(TimeUtils.formatRelative(mActivity, mCommentListBean.get(position).getCreateTime()));
      ImageLoad.loadImageCircle(mActivity,mCommentListBean.get(position).getThumbIconUrl(), holder.mIvCommentUserPortrait);
      if(mCommentListBean.get(position).getIsPraise() ==1){
        holder.mTvCommentLike.setSelected(true);
      }else {
        holder.mTvCommentLike.setSelected(false);
      }
      holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum() + "");

      // The reply preview appears only when replyContent is non-empty; otherwise its texts are
      // cleared, because holders are recycled between rows.
      String replyContent = mCommentListBean.get(position).getReplyContent();
      if (!TextUtils.isEmpty(replyContent)) {
        holder.mRlReply.setVisibility(View.VISIBLE);
        holder.mTvCommentReplyContent.setText(replyContent);
        String replyName = TextUtils.isEmpty(mCommentListBean.get(position).getReplyRemark()) ? mCommentListBean.get(position).getReplyNickName() : mCommentListBean.get(position).getReplyRemark();
        holder.mTvCommentReplyName.setText(replyName + " ");
      } else {
        holder.mRlReply.setVisibility(View.GONE);
        holder.mTvCommentReplyContent.setText("");
        holder.mTvCommentReplyName.setText("");
      }
      // The total appears only alongside a preview and only for more than one reply; for example
      // replyNum 3 shows "共3条回复".
      if (!TextUtils.isEmpty(replyContent) && mCommentListBean.get(position).getReplyNum() > 1) {
        holder.mTvCommentReplyNumber.setText("共" + mCommentListBean.get(position).getReplyNum() + "条回复");
        holder.mTvCommentReplyNumber.setVisibility(View.VISIBLE);
      } else {
        holder.mTvCommentReplyNumber.setVisibility(View.GONE);
      }
      // A tap on the row opens the reply detail only when there is a reply preview; a tap on the
      // preview itself always opens it.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (TextUtils.isEmpty(replyContent)) {
            return;
          }
          CommentListBean.DataBean.ListBean listBean = mCommentListBean.get(position);
          ReplyDetailActivity.start(mActivity,listBean);
        }
      });

      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          //长按自己的评论可删除
          if(mCommentListBean.get(position).getUserId() == UserCache.userId){
            showDeletePop(position);
          }
          return false;
        }
      });

      holder.mIvCommentUserPortrait.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UserInfoActivity.start(mActivity, String.valueOf(mCommentListBean.get(position).getUserId()));
        }
      });

      holder.mRlReply.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CommentListBean.DataBean.ListBean listBean = mCommentListBean.get(position);
          ReplyDetailActivity.start(mActivity,listBean);
        }
      });

      holder.tv_comment_number.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mEtSendContent.requestFocus();
          // Stores "commentId,userId" on the input; tv_send reads this tag to send a reply.
          mEtSendContent.setTag(mCommentListBean.get(position).getId() + ","+mCommentListBean.get(position).getUserId());
          KeyboardUtil.showSoftInput(mEtSendContent);
        }
      });

      // Optimistic update: it fires postDate, then flips isPraise and moves the count by one
      // without waiting. type 1 together with commentId marks a comment like, not a post like.
      holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(!StringUtils.isNotFastClick()){
            return;
          }
          if (UserManage.getInstance().notLogin()) return;
          if (mDynamicDetailBean != null) {
            LikeWriteBean writeBean = new LikeWriteBean();
            writeBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
            writeBean.setGiveOrCancel(mCommentListBean.get(position).getIsPraise() == 1 ? 0 : 1);
            writeBean.setToUserId(mCommentListBean.get(position).getUserId());
            writeBean.setCommentId(mCommentListBean.get(position).getId());
            writeBean.setUserId(String.valueOf(UserCache.userId));
            writeBean.setType(1);
            postDate(writeBean);

            mCommentListBean.get(position).setIsPraise(writeBean.getGiveOrCancel());
            if (holder.mTvCommentLike.isSelected()) {
              holder.mTvCommentLike.setText((mCommentListBean.get(position).getPraiseNum() - 1) + "");
              mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum() - 1);
              holder.mTvCommentLike.setSelected(false);
            } else {
              holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum() + 1 + "");
              mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum() + 1);
              holder.mTvCommentLike.setSelected(true);
            }
          }
        }
      });
    }

    @Override
    public int getItemCount() {
      // A list that has not loaded yet shows zero rows.
      return mCommentListBean == null ? 0 : mCommentListBean.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
     * unbind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_comment_user_portrait)
      ImageView mIvCommentUserPortrait;
      @BindView(R.id.tv_comment_name)
      TextView mTvCommentName;
      @BindView(R.id.iv_comment_sex)
      ImageView mIvCommentSex;
      @BindView(R.id.tv_comment_time)
      TextView mTvCommentTime;
      @BindView(R.id.tv_comment_like)
      TextView mTvCommentLike;
      @BindView(R.id.tv_comment_content_text)
      TextView mTvCommentContentText;
      @BindView(R.id.tv_comment_reply_name)
      TextView mTvCommentReplyName;
      @BindView(R.id.tv_comment_reply_content)
      TextView mTvCommentReplyContent;
      @BindView(R.id.tv_comment_reply_number)
      TextView mTvCommentReplyNumber;
      @BindView(R.id.tv_comment_number)
      TextView tv_comment_number;
      @BindView(R.id.rl_reply)
      RelativeLayout mRlReply;

      public CommentViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  class ForwardAdapter extends RecyclerView.Adapter<ForwardAdapter.ForwardViewHolder> {

    @NonNull
    @Override
    public ForwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ForwardViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_forward, parent, false));
    }

    /**
     * Shows the remark or nickname, the relative time and the avatar; tapping the avatar opens
     * that user's profile.
     */
    @Override
    public void onBindViewHolder(@NonNull ForwardViewHolder holder, int position) {
      holder.mTvForwardName.setText(TextUtils.isEmpty(mForwardListBean.get(position).getRemark()) ? mForwardListBean.get(position).getNickName() : mForwardListBean.get(position).getRemark());
      holder.mTvForwardTime.setText(TimeUtils.formatRelative(mActivity, mForwardListBean.get(position).getCreateTime()));
      ImageLoad.loadImageCircle(mActivity,mForwardListBean.get(position).getThumbIconUrl(), holder.mIvForwardUserPortrait);
      holder.mIvForwardUserPortrait.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(!StringUtils.isNotFastClick()){
            return;
          }
          UserInfoActivity.start(getActivity_(),mForwardListBean.get(position).getUserId()+"");
        }
      });
    }

    @Override
    public int getItemCount() {
      return mForwardListBean == null ? 0 : mForwardListBean.size();
    }

    class ForwardViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_forward_user_portrait)
      ImageView mIvForwardUserPortrait;
      @BindView(R.id.tv_forward_name)
      TextView mTvForwardName;
      @BindView(R.id.iv_forward_sex)
      ImageView mIvForwardSex;
      @BindView(R.id.tv_forward_time)
      TextView mTvForwardTime;

      public ForwardViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  private void showContentText(DynamicBean dynamicBean) {
    if (!TextUtils.isEmpty(dynamicBean.getContent())) {
      String s = "@";
      setContentSpan(s, mTvContentText,dynamicBean);
      mTvContentText.setVisibility(View.VISIBLE);
    } else {
      mTvContentText.setText("");
      mTvContentText.setVisibility(View.GONE);
    }
  }

  private void setContentSpan(String headStr,TextView tv,DynamicBean bean) {
    String content=bean.getContent().trim();
    String str = bean.getAtMap();
    HashMap map = (HashMap) JsonUtil.jsonToMap(str);
    map.put(bean.getNickName(),bean.getUserId());
    SpannableString spanString = new SpannableString(content);
    // LinkMovementMethod is what passes taps to the ClickableSpan instances.
    tv.setMovementMethod(LinkMovementMethod.getInstance());

    Iterator iter = map.keySet().iterator();
    while (iter.hasNext()) {
      String key = (String) iter.next();
      String atKey = key;
      if(!TextUtils.isEmpty(headStr)){
        atKey = "@"+key;
      }
      int ind=0;
      if(content.contains(atKey)){
        int num=(content.length()-content.replace(atKey, "").length())/atKey.length();///计算包含个数
        for(int i=0;i<num;i++){
          int index=content.indexOf(atKey,ind);
          ind=index+atKey.length();
          spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")),index,ind,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          spanString.setSpan(new TextClick(key,Integer.parseInt(map.get(key).toString())),index,ind,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
      }
    }
    tv.setText(spanString);
  }

  /**
   * Opens the profile for id when its span is tapped; the visible colour comes only from the
   * ForegroundColorSpan set alongside it.
   */
  private  class TextClick extends ClickableSpan {
    public String key;
    public int id;
    public TextClick(String key,int id) {
      this.key=key;
      this.id=id;
    }

    @Override
    public void onClick(@NonNull View widget) {
      UserInfoActivity.start(getActivity_(),id+"");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      //不调用 super，去掉默认的链接颜色和下划线
    }
  }

}
