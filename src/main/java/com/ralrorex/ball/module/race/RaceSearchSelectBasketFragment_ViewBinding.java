/*
 * Finds the three views of RaceSearchSelectBasketFragment in its inflated layout and stores them
 * in its fields; the ButterKnife.bind call in doInflateContentView reaches this binding. unbind
 * sets those fields back to null, and it can only run once.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RaceSearchSelectBasketFragment_ViewBinding implements Unbinder {
  private RaceSearchSelectBasketFragment target;

  @UiThread
  public RaceSearchSelectBasketFragment_ViewBinding(RaceSearchSelectBasketFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here and names the field, before doInitViews
    // can use it.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data_race_select, "field 'mRvData'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_race_home_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceSearchSelectBasketFragment target = this.target;
    // Unbinding twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.empty = null;
    target.mRefreshLayout = null;
  }
}
