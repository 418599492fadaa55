/*
 * Binds the view with id ry_data_home_caiji to the fragment's ry_data field when constructed, and
 * sets it back to null in unbind. A second unbind throws IllegalStateException, because the first
 * clears target.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class HomediscoveryListFragment_ViewBinding implements Unbinder {
  private HomediscoveryListFragment target;

  @UiThread
  public HomediscoveryListFragment_ViewBinding(HomediscoveryListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data_home_caiji, "field 'ry_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomediscoveryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_data = null;
  }
}
