/*
 * Binds ReplyDetailActivity's views by id under a root view and stores each one in an activity
 * field. The constructor builds one DebouncingOnClickListener and attaches that same instance to
 * the three clickable views, whose references it also keeps privately. unbind clears every
 * activity field it set, then removes the listener from those three views; it may run once, and a
 * second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binder for ReplyDetailActivity; iv_back, tv_send and tv_comment_like all reach
 * target.onClick.
 */
public class ReplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null here marks the bindings as already
   * cleared.
   */
  private ReplyDetailActivity target;

  /**
   * Held separately so the listeners can still be removed after the activity's fields have been
   * nulled.
   */
  private View backViewRef;
  private View sendViewRef;
  private View commentLikeViewRef;

  @UiThread
  public ReplyDetailActivity_ViewBinding(ReplyDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailActivity_ViewBinding(final ReplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // A single shared instance is enough because it only forwards the clicked view; target.onClick
    // must decide by the view's id which of the three was tapped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(click);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'mRvReply'", RecyclerView.class);
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendViewRef = view;
    view.setOnClickListener(click);
    target.ivCommentUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_portrait, "field 'ivCommentUserPortrait'", ImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.ivCommentSex = Utils.findRequiredViewAsType(source, R.id.iv_comment_sex, "field 'ivCommentSex'", ImageView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_like, "field 'tvCommentLike' and method 'onClick'");
    target.tvCommentLike = Utils.castView(view, R.id.tv_comment_like, "field 'tvCommentLike'", TextView.class);
    commentLikeViewRef = view;
    view.setOnClickListener(click);
    target.tvCommentContentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_content_text, "field 'tvCommentContentText'", TextView.class);
    // view_label is kept as a plain View, so no cast and no type check are made for it.
    target.viewLabel = Utils.findRequiredView(source, R.id.view_label, "field 'viewLabel'");
    target.rlTitleLabel = Utils.findRequiredViewAsType(source, R.id.rl_title_label, "field 'rlTitleLabel'", RelativeLayout.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    // The field mRefreshLayout is filled from id page_refreshLayout; the description string names
    // the field, so a missing id is reported under mRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvReply = null;
    target.mEtSendContent = null;
    target.mTvSend = null;
    target.ivCommentUserPortrait = null;
    target.tvCommentName = null;
    target.ivCommentSex = null;
    target.tvCommentTime = null;
    target.tvCommentLike = null;
    target.tvCommentContentText = null;
    target.viewLabel = null;
    target.rlTitleLabel = null;
    target.llLabel = null;
    target.mRefreshLayout = null;

    // Passing null removes the shared listener, which captured target, from each view.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    sendViewRef.setOnClickListener(null);
    sendViewRef = null;
    commentLikeViewRef.setOnClickListener(null);
    commentLikeViewRef = null;
  }
}
