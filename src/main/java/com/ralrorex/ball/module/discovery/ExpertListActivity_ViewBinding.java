/*
 * Binds ExpertListActivity's annotated view fields to views found under a root view and routes
 * search-icon taps to its onViewClicked method. unbind reverses this by clearing the fields and
 * removing the click listener. The same binding must not be unbound twice.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertListActivity_ViewBinding implements Unbinder {
  private ExpertListActivity target;

  /**
   * This field holds the clickable view so that unbind can detach its listener.
   */
  private View ivSearchView;

  @UiThread
  public ExpertListActivity_ViewBinding(ExpertListActivity target) {
    // The window's decor view is used as the root, so lookups search the activity's whole layout;
    // this needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertListActivity_ViewBinding(final ExpertListActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener ignores a repeat click that comes straight after an accepted one
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertListActivity target = this.target;
    // A second unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_data = null;
    target.etSearch = null;
    target.iv_search = null;
    target.page_refreshLayout = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
