/*
 * ButterKnife view binding for QuanListActivity. The constructors look up its four annotated views
 * by id in the given source, or in the decor view by default, and assign them to the activity's
 * fields. unbind clears those fields and drops the target.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuanListActivity_ViewBinding implements Unbinder {
  private QuanListActivity target;

  @UiThread
  public QuanListActivity_ViewBinding(QuanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanListActivity_ViewBinding(QuanListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_comment_right = Utils.findRequiredViewAsType(source, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanListActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_data = null;
    target.page_refreshLayout = null;
    target.mTvTitle = null;
    target.tv_comment_right = null;
  }
}
