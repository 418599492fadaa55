/*
 * Binds HomeRaceFragment's four view fields to the inflated layout and clears them again. The
 * constructor looks each view up by id in source and fails if one is missing or of the wrong type.
 * unbind nulls the same fields and throws IllegalStateException if called again, because the
 * target reference is dropped on the first call.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeRaceFragment_ViewBinding implements Unbinder {
  private HomeRaceFragment target;

  @UiThread
  public HomeRaceFragment_ViewBinding(HomeRaceFragment target, View source) {
    this.target = target;

    target.tab_home_main = Utils.findRequiredViewAsType(source, R.id.tab_home_race_main, "field 'tab_home_main'", SlidingTabLayout.class);
    target.vp_home_main = Utils.findRequiredViewAsType(source, R.id.vp_home_race_main, "field 'vp_home_main'", ViewPager.class);
    target.iv_search_race = Utils.findRequiredViewAsType(source, R.id.iv_search_race, "field 'iv_search_race'", ImageView.class);
    target.vv_margin = Utils.findRequiredView(source, R.id.vv_margin_race, "field 'vv_margin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_home_main = null;
    target.vp_home_main = null;
    target.iv_search_race = null;
    target.vv_margin = null;
  }
}
