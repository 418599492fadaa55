/*
 * Binds the four views of CommentMsgFragment from its inflated layout by id and clears them again
 * on unbind.
 */
package com.ralrorex.ball.module.message.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentMsgFragment_ViewBinding implements Unbinder {
  private CommentMsgFragment target;

  @UiThread
  public CommentMsgFragment_ViewBinding(CommentMsgFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type in source; the quoted field name is used
    // in the failure message.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMsgFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.mRvData = null;
    target.mRefreshLayout = null;
    target.empty = null;
    target.tv_empty_text = null;
  }
}
