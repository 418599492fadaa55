/*
 * Binds the four views of one rank row holder by id when the holder is built, and clears them on
 * unbind; the holder's constructor reaches this class through ButterKnife.bind(this, itemView). A
 * missing id or wrong view type makes the lookup throw, so the item_rank layout inflated in
 * onCreateViewHolder must contain all four.
 */
package com.ralrorex.ball.module.rank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class RankListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding implements Unbinder {
  private RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target;

  @UiThread
  public RankListFragment$VisitorRecordAdapter$VisitorRecordViewHolder_ViewBinding(RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment.VisitorRecordAdapter.VisitorRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.index = null;
    target.tv_rate = null;
  }
}
