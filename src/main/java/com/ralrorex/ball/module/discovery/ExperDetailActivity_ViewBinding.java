/*
 * Connects ExperDetailActivity's fields to views in its layout and routes taps on the two header
 * buttons to onViewClicked. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind nulls every bound field and removes both click
 * listeners, and it works only once: a second call throws IllegalStateException.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExperDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have been cleared.
   */
  private ExperDetailActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View ivCommentRightView;
  private View ivCommentRight2View;

  @UiThread
  public ExperDetailActivity_ViewBinding(ExperDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperDetailActivity_ViewBinding(final ExperDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_right, "field 'iv_comment_right' and method 'onViewClicked'");
    target.iv_comment_right = Utils.castView(view, R.id.iv_comment_right, "field 'iv_comment_right'", ImageView.class);
    ivCommentRightView = view;
    // The debouncing listener ignores a click that arrives too soon after another, before
    // onViewClicked even runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_right2, "field 'iv_comment_right2' and method 'onViewClicked'");
    target.iv_comment_right2 = Utils.castView(view, R.id.iv_comment_right2, "field 'iv_comment_right2'", ImageView.class);
    ivCommentRight2View = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_lian_hong = Utils.findRequiredViewAsType(source, R.id.tv_lian_hong, "field 'tv_lian_hong'", TextView.class);
    target.tv_cai_zhong = Utils.findRequiredViewAsType(source, R.id.tv_cai_zhong, "field 'tv_cai_zhong'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_zhong = Utils.findRequiredViewAsType(source, R.id.tv_zhong, "field 'tv_zhong'", TextView.class);
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    target.ry_zhanji = Utils.findRequiredViewAsType(source, R.id.ry_zhanji, "field 'ry_zhanji'", RecyclerView.class);
    target.ry_label = Utils.findRequiredViewAsType(source, R.id.ry_label, "field 'ry_label'", RecyclerView.class);
    target.iv_icon_bg = Utils.findRequiredViewAsType(source, R.id.iv_icon_bg, "field 'iv_icon_bg'", ImageView.class);
    target.ll_lian_hong = Utils.findRequiredViewAsType(source, R.id.ll_lian_hong, "field 'll_lian_hong'", LinearLayout.class);
    target.ll_hitrate = Utils.findRequiredViewAsType(source, R.id.ll_hitrate, "field 'll_hitrate'", LinearLayout.class);
    target.ll_recent_guess = Utils.findRequiredViewAsType(source, R.id.ll_recent_guess, "field 'll_recent_guess'", LinearLayout.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperDetailActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_comment_right = null;
    target.iv_comment_right2 = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_lian_hong = null;
    target.tv_cai_zhong = null;
    target.tv_sign = null;
    target.tv_zhong = null;
    target.ry_data = null;
    target.ry_zhanji = null;
    target.ry_label = null;
    target.iv_icon_bg = null;
    target.ll_lian_hong = null;
    target.ll_hitrate = null;
    target.ll_recent_guess = null;
    target.page_refreshLayout = null;

    // Removing the listeners stops both views from keeping a reference to the activity after
    // unbinding.
    ivCommentRightView.setOnClickListener(null);
    ivCommentRightView = null;
    ivCommentRight2View.setOnClickListener(null);
    ivCommentRight2View = null;
  }
}
