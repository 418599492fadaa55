/*
 * Connects the fragment's five view fields to views in the inflated layout by id, and each lookup
 * throws if its view is missing or of another type. unbind sets those fields back to null and
 * drops the fragment reference, so a second unbind throws IllegalStateException instead of
 * clearing again.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.ralrorex.ball.view.LetterListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RaceSearchSelectFragment_ViewBinding implements Unbinder {
  private RaceSearchSelectFragment target;

  /**
   * Runs on the UI thread and must be given the root view that contains every id looked up below.
   */
  @UiThread
  public RaceSearchSelectFragment_ViewBinding(RaceSearchSelectFragment target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data_race_select, "field 'mRvData'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_race_home_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLvLetter = Utils.findRequiredViewAsType(source, R.id.lv_letter, "field 'mLvLetter'", LetterListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceSearchSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.empty = null;
    target.tv_empty_text = null;
    target.mRefreshLayout = null;
    target.mLvLetter = null;
  }
}
