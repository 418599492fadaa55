/*
 * Binds WalletExchangeFragment's views from the given source view and undoes the binding in
 * unbind. CLICK_IDS and clickViews share indexes, so unbind can clear each listener the
 * constructor set. A missing id makes the constructor fail.
 */
package com.ralrorex.ball.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

/**
 * Binds WalletExchangeFragment's two balances, and routes the taps on its recharge, exchange,
 * statement and more links to onViewClicked.
 */
public class WalletExchangeFragment_ViewBinding implements Unbinder {
  /**
   * Adding a clickable id here is enough: the constructor binds it and unbind detaches it.
   */
  private static final int[] CLICK_IDS = {R.id.tv_recharge_dou, R.id.tv_excharge_dou, R.id.tv_recharge_zuan,
      R.id.tv_excharge_zuan, R.id.ll_recharge_more, R.id.tv_wallet_check_dou, R.id.tv_wallet_check_zuan};

  private WalletExchangeFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public WalletExchangeFragment_ViewBinding(final WalletExchangeFragment target, View source) {
    this.target = target;

    target.tvLeftBin = Utils.findRequiredViewAsType(source, R.id.tv_left_bin, "field 'tvLeftBin'", TextView.class);
    target.tvLeftLeZuan = Utils.findRequiredViewAsType(source, R.id.tv_left_le_zuan, "field 'tvLeftLeZuan'", TextView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // A required lookup: a layout without this id fails here, with onViewClicked named in the
      // message.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletExchangeFragment target = this.target;
    // Single use: the target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftBin = null;
    target.tvLeftLeZuan = null;
    // Each listener holds the target, so removing them lets the fragment be released.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
