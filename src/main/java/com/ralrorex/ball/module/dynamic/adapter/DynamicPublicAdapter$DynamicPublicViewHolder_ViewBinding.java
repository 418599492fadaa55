/*
 * Fills the five view fields of a DynamicPublicViewHolder from its item layout and clears them
 * again. The constructor looks up each id under source and casts it to the declared type. A
 * missing view or wrong type makes the lookup fail. unbind nulls the same fields and drops the
 * target.
 */
package com.ralrorex.ball.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class DynamicPublicAdapter$DynamicPublicViewHolder_ViewBinding implements Unbinder {
  private DynamicPublicAdapter.DynamicPublicViewHolder target;

  @UiThread
  public DynamicPublicAdapter$DynamicPublicViewHolder_ViewBinding(
      DynamicPublicAdapter.DynamicPublicViewHolder target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mIvPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'mIvPicVideoIcon'", ImageView.class);
    target.mIvButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'mIvButtonIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublicAdapter.DynamicPublicViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder is no longer reachable through this binding even if
    // a later step fails.
    this.target = null;

    target.mCardView = null;
    target.mIvPicVideoIcon = null;
    target.mIvButtonIcon = null;
    target.mIvDelete = null;
    target.mLlVideo = null;
  }
}
