/*
 * Binds the four view fields of a row holder to views in its inflated layout, checking each one's
 * widget class, and clears them in unbind(). A required lookup throws if an id is missing from the
 * layout.
 */
package com.ralrorex.ball.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target;

  @UiThread
  public DynamicDetailActivity$ForwardAdapter$ForwardViewHolder_ViewBinding(
      DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target, View source) {
    this.target = target;

    target.mIvForwardUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_forward_user_portrait, "field 'mIvForwardUserPortrait'", ImageView.class);
    target.mTvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'mTvForwardName'", TextView.class);
    target.mIvForwardSex = Utils.findRequiredViewAsType(source, R.id.iv_forward_sex, "field 'mIvForwardSex'", ImageView.class);
    target.mTvForwardTime = Utils.findRequiredViewAsType(source, R.id.tv_forward_time, "field 'mTvForwardTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity.ForwardAdapter.ForwardViewHolder target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvForwardUserPortrait = null;
    target.mTvForwardName = null;
    target.mIvForwardSex = null;
    target.mTvForwardTime = null;
  }
}
