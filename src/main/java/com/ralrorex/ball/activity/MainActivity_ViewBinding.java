/*
 * Connects MainActivity's views to its fields through ButterKnife. The constructor finds each view
 * by id under the source view, stores it in the target's field, and gives the four bottom-bar
 * items a debounced click listener that calls target.onClick with the clicked view. unbind
 * reverses this by clearing the fields and removing the listeners. It may run only once.
 */
package com.ralrorex.ball.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.ralrorex.ball.custom_view.BarItem_Main;

/**
 * Binds MainActivity's bottom bar, unread marks and containers; the four bar items go to
 * target.onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private MainActivity target;

  /**
   * Kept so unbind can remove this item's click listener.
   */
  private View itemHomeView;

  private View itemRaceView;

  private View itemMineView;

  private View itemDiscoveryView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing view
    // fails when binding, not on first use.
    view = Utils.findRequiredView(source, R.id.item_home, "field 'mItemHome' and method 'onClick'");
    // castView checks the class and fails with the field's name if the view is not a BarItem_Main.
    target.mItemHome = Utils.castView(view, R.id.item_home, "field 'mItemHome'", BarItem_Main.class);
    itemHomeView = view;
    // DebouncingOnClickListener passes a click on only once until the main thread runs its posted
    // re-enable, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_race, "field 'mItemRace' and method 'onClick'");
    target.mItemRace = Utils.castView(view, R.id.item_race, "field 'mItemRace'", BarItem_Main.class);
    itemRaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine, "field 'mItemMine' and method 'onClick'");
    target.mItemMine = Utils.castView(view, R.id.item_mine, "field 'mItemMine'", BarItem_Main.class);
    itemMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_discovery, "field 'mItemDiscovery' and method 'onClick'");
    target.mItemDiscovery = Utils.castView(view, R.id.item_discovery, "field 'mItemDiscovery'", BarItem_Main.class);
    itemDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handler; findRequiredViewAsType does the lookup and the class check
    // in one call.
    target.iv_unread_mine = Utils.findRequiredViewAsType(source, R.id.iv_unread_mine, "field 'iv_unread_mine'", ImageView.class);
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", TextView.class);
    // Stored as a plain View, so any view class is accepted.
    target.vv_margin = Utils.findRequiredView(source, R.id.vv_margin, "field 'vv_margin'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_item_discovery = Utils.findRequiredViewAsType(source, R.id.rl_item_discovery, "field 'rl_item_discovery'", RelativeLayout.class);
    target.mFlContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'mFlContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    // Nulling the fields makes any use after unbind fail as a null reference.
    target.mItemHome = null;
    target.mItemRace = null;
    target.mItemMine = null;
    target.mItemDiscovery = null;
    target.iv_unread_mine = null;
    target.iv_unread = null;
    target.vv_margin = null;
    target.ll_root = null;
    target.rl_item_discovery = null;
    target.mFlContain = null;

    // The listeners are removed too, since each captures the target activity.
    itemHomeView.setOnClickListener(null);
    itemHomeView = null;
    itemRaceView.setOnClickListener(null);
    itemRaceView = null;
    itemMineView.setOnClickListener(null);
    itemMineView = null;
    itemDiscoveryView.setOnClickListener(null);
    itemDiscoveryView = null;
  }
}
