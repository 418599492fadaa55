/*
 * Binds the fragment's two view fields to views looked up by id in the inflated layout source, and
 * clears them again in unbind. The lookup requires each id to be present and of the expected type.
 */
package com.ralrorex.ball.module.race;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RaceCaijFragment_ViewBinding implements Unbinder {
  private RaceCaijFragment target;

  @UiThread
  public RaceCaijFragment_ViewBinding(RaceCaijFragment target, View source) {
    this.target = target;

    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceCaijFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_data = null;
    target.page_refreshLayout = null;
  }
}
