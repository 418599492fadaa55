/*
 * Copies the four views that FollowFansFragment marks with @BindView from an inflated layout into
 * its fields, and clears them on unbind. Each view is looked up by resource id and must exist with
 * the stated type. Unbind drops the target first, so a second call throws.
 */
package com.ralrorex.ball.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFansFragment_ViewBinding implements Unbinder {

  private FollowFansFragment target;

  @UiThread
  public FollowFansFragment_ViewBinding(FollowFansFragment target, View source) {
    this.target = target;

    // A missing id or a type mismatch fails here, and the quoted field name is used in the error
    // message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mEtSearch = null;
    target.page_refreshLayout = null;
    target.mRvData = null;
    target.iv_search = null;
  }
}
