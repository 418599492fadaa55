/*
 * Connects RaceListFragment's annotated fields to the views with matching ids in the inflated
 * layout, and sends clicks on the football and basketball tabs to onViewClicked. The constructor
 * does every lookup and listener setup at once. unbind reverses it: it nulls every field, removes
 * both listeners and rejects a second call.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RaceListFragment_ViewBinding implements Unbinder {
  private RaceListFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the football tab; basketView does the
   * same for the basketball tab.
   */
  private View footView;

  private View basketView;

  @UiThread
  public RaceListFragment_ViewBinding(final RaceListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // class, so layout ids and field types must stay in step.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data_race, "field 'mRvData'", RecyclerView.class);
    target.rv_data_race_daily = Utils.findRequiredViewAsType(source, R.id.rv_data_race_daily, "field 'rv_data_race_daily'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_race_home_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_ball = Utils.findRequiredViewAsType(source, R.id.ll_ball, "field 'll_ball'", LinearLayout.class);
    // The football tab is both a bound field and a click target, so it is looked up once as a
    // plain View, cast to LinearLayout for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_foot, "field 'll_foot' and method 'onViewClicked'");
    target.ll_foot = Utils.castView(view, R.id.ll_foot, "field 'll_foot'", LinearLayout.class);
    footView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession; onViewClicked
    // applies its own isNotFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_basket, "field 'll_basket' and method 'onViewClicked'");
    target.ll_basket = Utils.castView(view, R.id.ll_basket, "field 'll_basket'", LinearLayout.class);
    basketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_daily = Utils.findRequiredViewAsType(source, R.id.ll_daily, "field 'll_daily'", LinearLayout.class);
    target.tv_basketball = Utils.findRequiredViewAsType(source, R.id.tv_basketball, "field 'tv_basketball'", TextView.class);
    target.vv_basket_select = Utils.findRequiredView(source, R.id.vv_basket_select, "field 'vv_basket_select'");
    target.tv_football = Utils.findRequiredViewAsType(source, R.id.tv_football, "field 'tv_football'", TextView.class);
    target.vv_foot_select = Utils.findRequiredView(source, R.id.vv_foot_select, "field 'vv_foot_select'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.rv_data_race_daily = null;
    target.empty = null;
    target.tv_empty_text = null;
    target.ivEmptyIcon = null;
    target.iv_refresh = null;
    target.mRefreshLayout = null;
    target.ll_ball = null;
    target.ll_foot = null;
    target.ll_basket = null;
    target.ll_daily = null;
    target.tv_basketball = null;
    target.vv_basket_select = null;
    target.tv_football = null;
    target.vv_foot_select = null;

    // Clearing the listeners means the tab views no longer reach the fragment through the
    // anonymous listener classes.
    footView.setOnClickListener(null);
    footView = null;
    basketView.setOnClickListener(null);
    basketView = null;
  }
}
