/*
 * Binds RaceSearchSelectActivity's views by id to its fields and connects the select-all, cancel
 * and OK views to onViewClicked through debouncing click listeners. It keeps the three clickable
 * views so that unbind can detach their listeners and drop every field reference. unbind is only
 * valid once.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RaceSearchSelectActivity_ViewBinding implements Unbinder {
  private RaceSearchSelectActivity target;

  private View viewSelectAll;

  private View viewSelectCancel;

  private View viewOk;

  @UiThread
  public RaceSearchSelectActivity_ViewBinding(RaceSearchSelectActivity target) {
    // Uses the window's decor view as the root, so all lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RaceSearchSelectActivity_ViewBinding(final RaceSearchSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class fails here with an error that names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.vv_line = Utils.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
    // The view is kept in a field so unbind can take its listener off later.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'onViewClicked'");
    viewSelectAll = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to onViewClicked,
    // which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onViewClicked'");
    viewSelectCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewOk = view;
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
    RaceSearchSelectActivity target = this.target;
    // A second unbind fails fast, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tab = null;
    target.vp = null;
    target.tv_select_num = null;
    target.vv_line = null;

    // The listeners hold the activity, so they are cleared along with the view references.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSelectCancel.setOnClickListener(null);
    viewSelectCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
