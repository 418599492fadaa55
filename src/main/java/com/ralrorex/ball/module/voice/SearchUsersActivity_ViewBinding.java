/*
 * Binds SearchUsersActivity's three views for ButterKnife by looking them up by id in a root view
 * and storing them in the activity's fields, and clears those fields again in unbind.
 */
package com.ralrorex.ball.module.voice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class SearchUsersActivity_ViewBinding implements Unbinder {
  private SearchUsersActivity target;

  @UiThread
  public SearchUsersActivity_ViewBinding(SearchUsersActivity target) {
    // With no root given, the decor view covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUsersActivity_ViewBinding(SearchUsersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_user_search = Utils.findRequiredViewAsType(source, R.id.rv_user_search, "field 'rv_user_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUsersActivity target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc = null;
    target.tv_title = null;
    target.rv_user_search = null;
  }
}
