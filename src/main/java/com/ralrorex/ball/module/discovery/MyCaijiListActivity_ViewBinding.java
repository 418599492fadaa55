/*
 * Binds MyCaijiListActivity's four view fields from a view hierarchy and sends clicks on
 * discovery_public through a debouncing listener to onViewClicked. unbind clears the fields and
 * that listener, and throws IllegalStateException if called a second time.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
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

public class MyCaijiListActivity_ViewBinding implements Unbinder {
  private MyCaijiListActivity target;

  private View viewDiscoveryPublic;

  @UiThread
  public MyCaijiListActivity_ViewBinding(MyCaijiListActivity target) {
    // Uses the window's decor view as the source, so it works only after setContentView has added
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaijiListActivity_ViewBinding(final MyCaijiListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup supplies both the field and the clicked view; the quoted text names both in the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.discovery_public, "field 'discovery_public' and method 'onViewClicked'");
    target.discovery_public = Utils.castView(view, R.id.discovery_public, "field 'discovery_public'", LinearLayout.class);
    viewDiscoveryPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaijiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.discovery_public = null;
    target.ry_data = null;
    target.page_refreshLayout = null;

    // The listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    viewDiscoveryPublic.setOnClickListener(null);
    viewDiscoveryPublic = null;
  }
}
