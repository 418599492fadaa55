/*
 * Butter Knife binding for CollectCaijFragment. The constructor finds the list and refresh layout
 * in the inflated root view and assigns them to the fragment's fields, and unbind clears those
 * fields and the stored target.
 */
package com.ralrorex.ball.module.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectCaijFragment_ViewBinding implements Unbinder {
  private CollectCaijFragment target;

  @UiThread
  public CollectCaijFragment_ViewBinding(CollectCaijFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the error message.
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCaijFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_data = null;
    target.page_refreshLayout = null;
  }
}
