/*
 * Connects the view fields of a comment row holder to the views inside its inflated item layout,
 * and later releases them. The constructor looks up each id in the given source view and assigns
 * it, checked against the expected widget class, to the matching holder field. unbind() sets every
 * one of those fields back to null. The two calls must come in order: unbinding a second time
 * throws instead of failing silently.
 */
package com.ralrorex.ball.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class DynamicDetailActivity$CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; it is set to null by unbind(), and that null is what marks
   * the binding as already released.
   */
  private DynamicDetailActivity.CommentAdapter.CommentViewHolder target;

  @UiThread
  public DynamicDetailActivity$CommentAdapter$CommentViewHolder_ViewBinding(
      DynamicDetailActivity.CommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row layout or has the wrong class, it
    // throws, and the quoted field name appears in the error message.
    target.mIvCommentUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_portrait, "field 'mIvCommentUserPortrait'", ImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mIvCommentSex = Utils.findRequiredViewAsType(source, R.id.iv_comment_sex, "field 'mIvCommentSex'", ImageView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'mTvCommentLike'", TextView.class);
    target.mTvCommentContentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_content_text, "field 'mTvCommentContentText'", TextView.class);
    target.mTvCommentReplyName = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_name, "field 'mTvCommentReplyName'", TextView.class);
    target.mTvCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'mTvCommentReplyContent'", TextView.class);
    target.mTvCommentReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_number, "field 'mTvCommentReplyNumber'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.mRlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'mRlReply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity.CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException rather than
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCommentUserPortrait = null;
    target.mTvCommentName = null;
    target.mIvCommentSex = null;
    target.mTvCommentTime = null;
    target.mTvCommentLike = null;
    target.mTvCommentContentText = null;
    target.mTvCommentReplyName = null;
    target.mTvCommentReplyContent = null;
    target.mTvCommentReplyNumber = null;
    target.tv_comment_number = null;
    target.mRlReply = null;
  }
}
