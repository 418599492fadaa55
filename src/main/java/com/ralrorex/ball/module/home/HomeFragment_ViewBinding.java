/*
 * Connects HomeFragment's @BindView fields and its onClick handler to the inflated layout. The
 * constructor finds each view in source by id and stores it on the target. It gives the three
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. Those three views
 * are also kept here so unbind can detach their listeners before it clears every reference.
 */
package com.ralrorex.ball.module.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f0802db;

  private View view7f080149;

  private View view7f080148;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout mismatch fails at bind time.
    target.tab_home_main = Utils.findRequiredViewAsType(source, R.id.tab_home_main, "field 'tab_home_main'", SlidingTabLayout.class);
    target.vp_home_main = Utils.findRequiredViewAsType(source, R.id.vp_home_main, "field 'vp_home_main'", ViewPager.class);
    // The search row is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rl_search_label, "field 'rl_search_label' and method 'onClick'");
    target.rl_search_label = Utils.castView(view, R.id.rl_search_label, "field 'rl_search_label'", RelativeLayout.class);
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vv_margin = Utils.findRequiredView(source, R.id.vv_margin_home, "field 'vv_margin'");
    view = Utils.findRequiredView(source, R.id.iv_home_right, "method 'onClick'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_more, "method 'onClick'");
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_home_main = null;
    target.vp_home_main = null;
    target.rl_search_label = null;
    target.vv_margin = null;

    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
  }
}
