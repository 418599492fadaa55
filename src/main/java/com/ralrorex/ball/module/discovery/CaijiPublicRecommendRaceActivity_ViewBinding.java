/*
 * Connects CaijiPublicRecommendRaceActivity to its layout. tvTitle, tv_comment_right and ry_rmd
 * become activity fields, and clicks on tv_comment_right and ll_add go to onViewClicked(View).
 * unbind() reverses this and may run only once.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class CaijiPublicRecommendRaceActivity_ViewBinding implements Unbinder {
  private CaijiPublicRecommendRaceActivity target;

  /**
   * These two fields hold the click sources only so that unbind() can detach their listeners.
   */
  private View tvCommentRightView;

  private View llAddView;

  @UiThread
  public CaijiPublicRecommendRaceActivity_ViewBinding(CaijiPublicRecommendRaceActivity target) {
    // Searches the window's decor view, so it must run after setContentView, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaijiPublicRecommendRaceActivity_ViewBinding(final CaijiPublicRecommendRaceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tv_comment_right' and method 'onViewClicked'");
    target.tv_comment_right = Utils.castView(view, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
    tvCommentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ry_rmd = Utils.findRequiredViewAsType(source, R.id.ry_rmd, "field 'ry_rmd'", RecyclerView.class);
    // ll_add is click-only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    llAddView = view;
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
    CaijiPublicRecommendRaceActivity target = this.target;
    // A repeated unbind() fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_comment_right = null;
    target.ry_rmd = null;

    // Detaching the listeners drops their captured reference to the activity.
    tvCommentRightView.setOnClickListener(null);
    tvCommentRightView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
