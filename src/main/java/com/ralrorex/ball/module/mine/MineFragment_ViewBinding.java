/*
 * Finds the required avatar and nickname views and the nine entry views in the source view, stores
 * the first two into the fragment's fields and wires each entry to MineFragment.onClick through a
 * debouncing listener. unbind may run once: it clears the fields and listeners, and a second call
 * throws.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

/**
 * Binds MineFragment's avatar and nickname, and sends clicks on its entries to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View[] entries;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    // The order of ids only sets the order in entries; every entry calls the same onClick, which
    // switches on the view id.
    int[] ids = {R.id.ll_mine_user, R.id.tv_mine_message, R.id.tv_mine_caiji, R.id.tv_mine_collect, R.id.tv_mine_history,
        R.id.tv_mine_wallet, R.id.tv_mine_member, R.id.tv_mine_sign, R.id.tv_mine_set};
    entries = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      entries[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      entries[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes MineFragment.showUser skip drawing once the view is gone.
    target.mIvHead = null;
    target.mTvNickName = null;

    for (View entry : entries) {
      entry.setOnClickListener(null);
    }
    entries = null;
  }
}
