/*
 * Looks up every view RacePositionFragment uses in an inflated layout, stores each one in a field
 * of the fragment, and clears those fields again on unbind. The constructor must run on the UI
 * thread with a root view whose layout contains every listed id. After that, unbind is the only
 * other call, and it works once per binding. No listeners are attached, so the fragment gets view
 * references and nothing else.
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
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RacePositionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it to reject a second call and then sets
   * it to null.
   */
  private RacePositionFragment target;

  /**
   * Every lookup is required: Butterknife's Utils throws IllegalStateException, naming the field,
   * if the id is missing from source or the view has another type. A layout without R.id.ll_bu
   * therefore fails here, not later as a NullPointerException. Fields are assigned in order, so a
   * failure partway leaves the earlier fields set.
   */
  @UiThread
  public RacePositionFragment_ViewBinding(RacePositionFragment target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message and has no effect on which view is
    // found.
    target.tv_zhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tv_zhu'", TextView.class);
    target.tv_ke = Utils.findRequiredViewAsType(source, R.id.tv_ke, "field 'tv_ke'", TextView.class);
    target.tv_ke_zhen = Utils.findRequiredViewAsType(source, R.id.tv_ke_zhen, "field 'tv_ke_zhen'", TextView.class);
    target.tv_zhu_zhen = Utils.findRequiredViewAsType(source, R.id.tv_zhu_zhen, "field 'tv_zhu_zhen'", TextView.class);
    target.iv_zhu = Utils.findRequiredViewAsType(source, R.id.iv_zhu, "field 'iv_zhu'", ImageView.class);
    target.iv_ke = Utils.findRequiredViewAsType(source, R.id.iv_ke, "field 'iv_ke'", ImageView.class);
    target.fr_content = Utils.findRequiredViewAsType(source, R.id.fr_content, "field 'fr_content'", RelativeLayout.class);
    target.fr_content_all = Utils.findRequiredViewAsType(source, R.id.fr_content_all, "field 'fr_content_all'", RelativeLayout.class);
    // The requested type is checked, so this id must belong to a SmartRefreshLayout, not just any
    // layout.
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.iv_zhu1 = Utils.findRequiredViewAsType(source, R.id.iv_zhu1, "field 'iv_zhu1'", ImageView.class);
    target.iv_zhu2 = Utils.findRequiredViewAsType(source, R.id.iv_zhu2, "field 'iv_zhu2'", ImageView.class);
    target.iv_zhu3 = Utils.findRequiredViewAsType(source, R.id.iv_zhu3, "field 'iv_zhu3'", ImageView.class);
    target.iv_ke1 = Utils.findRequiredViewAsType(source, R.id.iv_ke1, "field 'iv_ke1'", ImageView.class);
    target.iv_ke2 = Utils.findRequiredViewAsType(source, R.id.iv_ke2, "field 'iv_ke2'", ImageView.class);
    target.iv_ke3 = Utils.findRequiredViewAsType(source, R.id.iv_ke3, "field 'iv_ke3'", ImageView.class);
    target.tv_zhu1 = Utils.findRequiredViewAsType(source, R.id.tv_zhu1, "field 'tv_zhu1'", TextView.class);
    target.tv_zhu2 = Utils.findRequiredViewAsType(source, R.id.tv_zhu2, "field 'tv_zhu2'", TextView.class);
    target.tv_zhu3 = Utils.findRequiredViewAsType(source, R.id.tv_zhu3, "field 'tv_zhu3'", TextView.class);
    target.tv_ke1 = Utils.findRequiredViewAsType(source, R.id.tv_ke1, "field 'tv_ke1'", TextView.class);
    target.tv_ke2 = Utils.findRequiredViewAsType(source, R.id.tv_ke2, "field 'tv_ke2'", TextView.class);
    target.tv_ke3 = Utils.findRequiredViewAsType(source, R.id.tv_ke3, "field 'tv_ke3'", TextView.class);
    // The six RecyclerViews are only found here; no adapter or layout manager is set in this
    // class.
    target.ry_detail_zhu = Utils.findRequiredViewAsType(source, R.id.ry_detail_zhu, "field 'ry_detail_zhu'", RecyclerView.class);
    target.ry_detail_ke = Utils.findRequiredViewAsType(source, R.id.ry_detail_ke, "field 'ry_detail_ke'", RecyclerView.class);
    target.ry_huan_zhu = Utils.findRequiredViewAsType(source, R.id.ry_huan_zhu, "field 'ry_huan_zhu'", RecyclerView.class);
    target.ry_huan_ke = Utils.findRequiredViewAsType(source, R.id.ry_huan_ke, "field 'ry_huan_ke'", RecyclerView.class);
    target.ry_bu_ke = Utils.findRequiredViewAsType(source, R.id.ry_bu_ke, "field 'ry_bu_ke'", RecyclerView.class);
    target.ry_bu_zhu = Utils.findRequiredViewAsType(source, R.id.ry_bu_zhu, "field 'ry_bu_zhu'", RecyclerView.class);
    target.tv_no_bu = Utils.findRequiredViewAsType(source, R.id.tv_no_bu, "field 'tv_no_bu'", TextView.class);
    target.tv_no_huan = Utils.findRequiredViewAsType(source, R.id.tv_no_huan, "field 'tv_no_huan'", TextView.class);
    target.tv_no_shoufa = Utils.findRequiredViewAsType(source, R.id.tv_no_shoufa, "field 'tv_no_shoufa'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_shoufa = Utils.findRequiredViewAsType(source, R.id.ll_shoufa, "field 'll_shoufa'", LinearLayout.class);
    target.ll_huan = Utils.findRequiredViewAsType(source, R.id.ll_huan, "field 'll_huan'", LinearLayout.class);
    target.ll_bu = Utils.findRequiredViewAsType(source, R.id.ll_bu, "field 'll_bu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears this.target before touching any field, so a repeat call
    // hits the null check and throws instead of acting on an already cleared fragment.
    RacePositionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on the old view tree, and any fragment code
    // that runs afterwards sees null for all of these views until they are assigned again.
    target.tv_zhu = null;
    target.tv_ke = null;
    target.tv_ke_zhen = null;
    target.tv_zhu_zhen = null;
    target.iv_zhu = null;
    target.iv_ke = null;
    target.fr_content = null;
    target.fr_content_all = null;
    target.page_refreshLayout = null;
    target.iv_zhu1 = null;
    target.iv_zhu2 = null;
    target.iv_zhu3 = null;
    target.iv_ke1 = null;
    target.iv_ke2 = null;
    target.iv_ke3 = null;
    target.tv_zhu1 = null;
    target.tv_zhu2 = null;
    target.tv_zhu3 = null;
    target.tv_ke1 = null;
    target.tv_ke2 = null;
    target.tv_ke3 = null;
    target.ry_detail_zhu = null;
    target.ry_detail_ke = null;
    target.ry_huan_zhu = null;
    target.ry_huan_ke = null;
    target.ry_bu_ke = null;
    target.ry_bu_zhu = null;
    target.tv_no_bu = null;
    target.tv_no_huan = null;
    target.tv_no_shoufa = null;
    target.tv_location = null;
    target.ll_shoufa = null;
    target.ll_huan = null;
    target.ll_bu = null;
  }
}
