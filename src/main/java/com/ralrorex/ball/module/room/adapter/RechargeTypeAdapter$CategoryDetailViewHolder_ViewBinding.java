/*
 * Binds the type icon, label, row container and check image of a payment type row to the fields of
 * a RechargeTypeAdapter.CategoryDetailViewHolder. The constructor finds each view by id in the row
 * view. unbind nulls the same fields and clears target, so it can succeed only once.
 */
package com.ralrorex.ball.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class RechargeTypeAdapter$CategoryDetailViewHolder_ViewBinding implements Unbinder {
  private RechargeTypeAdapter.CategoryDetailViewHolder target;

  @UiThread
  public RechargeTypeAdapter$CategoryDetailViewHolder_ViewBinding(
      RechargeTypeAdapter.CategoryDetailViewHolder target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field if the id is missing or the view is not of
    // the given class.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
    target.iv_gou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'iv_gou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeTypeAdapter.CategoryDetailViewHolder target = this.target;
    // Calling unbind after target has been cleared throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_type = null;
    target.tv_type = null;
    target.ll_item = null;
    target.iv_gou = null;
  }
}
