/*
 * Connects CaijiPublicSelectActivity to its layout. tvTitle becomes an activity field, and clicks
 * on iv_football and iv_basketball go to onViewClicked(View), which tells them apart by id.
 * unbind() clears the field and both listeners.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class CaijiPublicSelectActivity_ViewBinding implements Unbinder {
  private CaijiPublicSelectActivity target;

  /**
   * The two icon views are kept only so that unbind() can detach their listeners; the activity has
   * no fields for them.
   */
  private View ivFootballView;

  private View ivBasketballView;

  @UiThread
  public CaijiPublicSelectActivity_ViewBinding(CaijiPublicSelectActivity target) {
    // Uses the window's decor view as the root, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaijiPublicSelectActivity_ViewBinding(final CaijiPublicSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_football, "method 'onViewClicked'");
    ivFootballView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_basketball, "method 'onViewClicked'");
    ivBasketballView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaijiPublicSelectActivity target = this.target;
    // A second unbind() fails with IllegalStateException instead of touching the already-nulled
    // icon fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners drops their captured reference to the activity.
    ivFootballView.setOnClickListener(null);
    ivFootballView = null;
    ivBasketballView.setOnClickListener(null);
    ivBasketballView = null;
  }
}
