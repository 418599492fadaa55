/*
 * Binds the views of a DynamicDetailActivity layout to its fields and routes nine clickable views
 * to target.onClick through debouncing listeners, in the same pattern as
 * ArticlelDetailActivity_ViewBinding. All lookups run in the constructor, each required id failing
 * with IllegalStateException if absent or of the wrong class; unbind clears the target, its fields
 * and the listeners, and may run once.
 */
package com.ralrorex.ball.module.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.ralrorex.ball.custom_view.DynamicMoreImageView;
import com.ralrorex.ball.custom_view.view.impl.BackButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * One ref per view that receives a listener, kept so unbind can detach it; moreViewRef is the
   * only one whose view has no target field.
   */
  private View backViewRef;
  private View userPortraitViewRef;
  private View likeViewRef;
  private View likeNumberViewRef;
  private View msgNumberViewRef;
  private View msgViewRef;
  private View sendViewRef;
  private View detailCollectViewRef;
  private View moreViewRef;

  /**
   * Roots the lookups at the window's decor view, so the activity must have set its content view
   * first.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // iv_back must be a BackButton in the layout; castView throws IllegalStateException otherwise,
    // before any listener is installed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", BackButton.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mIvMore is bound as a field only and gets no listener here; the clickable more control is
    // the separate iv_detail_more view bound at the end.
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_portrait, "field 'mIvUserPortrait' and method 'onClick'");
    target.mIvUserPortrait = Utils.castView(view, R.id.iv_user_portrait, "field 'mIvUserPortrait'", ImageView.class);
    userPortraitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContentText = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'mTvContentText'", TextView.class);
    // tv_like and tv_like_number both get listeners, so the like icon and its count each reach
    // onClick with their own View.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_number, "field 'tv_like_number' and method 'onClick'");
    target.tv_like_number = Utils.castView(view, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    likeNumberViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_number, "field 'tv_msg_number' and method 'onClick'");
    target.tv_msg_number = Utils.castView(view, R.id.tv_msg_number, "field 'tv_msg_number'", TextView.class);
    msgNumberViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    msgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mRvForward = Utils.findRequiredViewAsType(source, R.id.rv_forward, "field 'mRvForward'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    // iv_attention and tv_share are fields only; this binding attaches no listener to them.
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_collect, "field 'iv_detail_collect' and method 'onClick'");
    target.iv_detail_collect = Utils.castView(view, R.id.iv_detail_collect, "field 'iv_detail_collect'", ImageView.class);
    detailCollectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name does not follow the id here: mRvPicVideo holds R.id.dynamic_more_image, typed
    // as DynamicMoreImageView, so changing that id or class in the layout breaks this line.
    target.mRvPicVideo = Utils.findRequiredViewAsType(source, R.id.dynamic_more_image, "field 'mRvPicVideo'", DynamicMoreImageView.class);
    // iv_detail_more is bound for the click method alone, so moreViewRef is the only handle unbind
    // has for detaching its listener.
    view = Utils.findRequiredView(source, R.id.iv_detail_more, "method 'onClick'");
    moreViewRef = view;
    // As with the other listeners, clicks that arrive before the shared debounce gate reopens on
    // the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 25 bound fields, including mIvMore and the listener-less iv_attention and
    // tv_share, so the activity's references to views drop with the binding.
    target.mIvBack = null;
    target.mIvMore = null;
    target.mIvUserPortrait = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvTime = null;
    target.mTvContentText = null;
    target.mTvLike = null;
    target.tv_like_number = null;
    target.tv_msg_number = null;
    target.tv_msg = null;
    target.mRvComment = null;
    target.mRvForward = null;
    target.mRefreshLayout = null;
    target.mEtSendContent = null;
    target.mTvSend = null;
    target.mLlComment = null;
    target.mTvTopic = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.iv_attention = null;
    target.tv_share = null;
    target.iv_detail_collect = null;
    target.mRvPicVideo = null;

    // Listeners are removed before each ref is dropped, since the anonymous listeners capture the
    // final target parameter and a view keeping one would keep the activity reachable.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    userPortraitViewRef.setOnClickListener(null);
    userPortraitViewRef = null;
    likeViewRef.setOnClickListener(null);
    likeViewRef = null;
    likeNumberViewRef.setOnClickListener(null);
    likeNumberViewRef = null;
    msgNumberViewRef.setOnClickListener(null);
    msgNumberViewRef = null;
    msgViewRef.setOnClickListener(null);
    msgViewRef = null;
    sendViewRef.setOnClickListener(null);
    sendViewRef = null;
    detailCollectViewRef.setOnClickListener(null);
    detailCollectViewRef = null;
    // Last of the nine detach-and-drop pairs; each clickable view bound in the constructor needs a
    // pair here too, or its listener outlives the binding.
    moreViewRef.setOnClickListener(null);
    moreViewRef = null;
  }
}
