/*
 * Binds BallMessageActivity's title text, tab layout and pager, and releases them on unbind. The
 * one-argument constructor searches the window's decor view, so it finds the views only after
 * setContentView has run. A missing id or a wrong type makes findRequiredViewAsType throw.
 */
package com.ralrorex.ball.module.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BallMessageActivity_ViewBinding implements Unbinder {
  private BallMessageActivity target;

  @UiThread
  public BallMessageActivity_ViewBinding(BallMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BallMessageActivity_ViewBinding(BallMessageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BallMessageActivity target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tab = null;
    target.vp = null;
  }
}
