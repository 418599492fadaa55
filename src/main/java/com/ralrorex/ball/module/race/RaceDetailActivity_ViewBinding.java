/*
 * Binds RaceDetailActivity's view fields to views in the layout. The constructor finds each
 * required view under a source view, by default the window's decor view, and writes it into the
 * activity's field. It also gives iv_comment_right a debouncing click listener that calls
 * onViewClicked. unbind nulls every field and removes that listener, and works only once.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RaceDetailActivity_ViewBinding implements Unbinder {
  private RaceDetailActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View view7f090215;

  @UiThread
  public RaceDetailActivity_ViewBinding(RaceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RaceDetailActivity_ViewBinding(final RaceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_comment_right, "field 'iv_comment_right' and method 'onViewClicked'");
    target.iv_comment_right = Utils.castView(view, R.id.iv_comment_right, "field 'iv_comment_right'", ImageView.class);
    view7f090215 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so taps in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_race_time = Utils.findRequiredViewAsType(source, R.id.tv_race_time, "field 'tv_race_time'", TextView.class);
    target.tv_race_title = Utils.findRequiredViewAsType(source, R.id.tv_race_title, "field 'tv_race_title'", TextView.class);
    target.tv_zhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tv_zhu'", TextView.class);
    target.tv_ke = Utils.findRequiredViewAsType(source, R.id.tv_ke, "field 'tv_ke'", TextView.class);
    target.iv_zhu = Utils.findRequiredViewAsType(source, R.id.iv_zhu, "field 'iv_zhu'", ImageView.class);
    target.iv_ke = Utils.findRequiredViewAsType(source, R.id.iv_ke, "field 'iv_ke'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_result_half = Utils.findRequiredViewAsType(source, R.id.tv_result_half, "field 'tv_result_half'", TextView.class);
    target.tv_teeTime = Utils.findRequiredViewAsType(source, R.id.tv_teeTime, "field 'tv_teeTime'", TextView.class);
    target.tv_teeTime_ss = Utils.findRequiredViewAsType(source, R.id.tv_teeTime_ss, "field 'tv_teeTime_ss'", TextView.class);
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_comment_right = null;
    target.tv_race_time = null;
    target.tv_race_title = null;
    target.tv_zhu = null;
    target.tv_ke = null;
    target.iv_zhu = null;
    target.iv_ke = null;
    target.tv_result = null;
    target.tv_status = null;
    target.tv_result_half = null;
    target.tv_teeTime = null;
    target.tv_teeTime_ss = null;
    target.iv_top_bg = null;
    target.tab = null;
    target.vp = null;

    view7f090215.setOnClickListener(null);
    view7f090215 = null;
  }
}
