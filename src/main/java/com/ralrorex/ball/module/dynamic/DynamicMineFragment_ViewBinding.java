/*
 * Looks up the fragment's four bound views by id in the inflated layout and assigns them to its
 * fields; unbind sets them back to null. Each lookup fails at once if the view is missing or has a
 * different type.
 */
package com.ralrorex.ball.module.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class DynamicMineFragment_ViewBinding implements Unbinder {
  private DynamicMineFragment target;

  @UiThread
  public DynamicMineFragment_ViewBinding(DynamicMineFragment target, View source) {
    this.target = target;

    target.mRvSquare = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mRvSquare'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMineFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSquare = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
  }
}
