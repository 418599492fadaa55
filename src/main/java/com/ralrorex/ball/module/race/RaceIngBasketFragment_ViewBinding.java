/*
 * Attaches the views of RaceIngBasketFragment's layout to the fragment's fields, and unbind
 * detaches them again. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the target. Seven of the views also get a debounced click listener that forwards to
 * target.onViewClicked. Those seven views are kept in this object's own fields so that unbind can
 * remove the listeners after clearing the target's fields, leaving the fragment with no references
 * to the layout.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance serves one bind of one fragment to one view tree. After unbind it cannot be reused,
 * because the target reference is gone.
 */
public class RaceIngBasketFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind runs. Its null state is what makes a second
   * unbind call fail.
   */
  private RaceIngBasketFragment target;

  /**
   * Each of these seven fields keeps the raw clickable view so unbind can clear its listener. The
   * anonymous listeners capture the target, so a listener left attached would keep the fragment
   * reachable from the view.
   */
  private View tvHomeLive1ClickedView;

  private View tvHomeLive2ClickedView;

  private View tvHomeLive3ClickedView;

  private View tvHomeLive4ClickedView;

  private View tvHomeLive5ClickedView;

  private View llHomePlayerClickedView;

  private View llAwayPlayerClickedView;

  /**
   * Precondition: source must contain every id listed here. Each required lookup throws an
   * exception carrying the quoted description when an id is missing or has the wrong view type, so
   * a layout change that drops or retypes a view fails here rather than later with a null field.
   */
  @UiThread
  public RaceIngBasketFragment_ViewBinding(final RaceIngBasketFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view, so the same View can be both cast into the
    // target's field and given a listener.
    View view;
    // Finds the view and casts it to the field's class in one step; a class mismatch fails at bind
    // time.
    target.ry_player = Utils.findRequiredViewAsType(source, R.id.ry_player, "field 'ry_player'", RecyclerView.class);
    target.ry_player_content = Utils.findRequiredViewAsType(source, R.id.ry_player_content, "field 'ry_player_content'", RecyclerView.class);
    target.ry_live = Utils.findRequiredViewAsType(source, R.id.ry_live, "field 'ry_live'", RecyclerView.class);
    target.tv_zhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tv_zhu'", TextView.class);
    target.tv_ke = Utils.findRequiredViewAsType(source, R.id.tv_ke, "field 'tv_ke'", TextView.class);
    target.tv_score_list_label = Utils.findRequiredViewAsType(source, R.id.tv_score_list_label, "field 'tv_score_list_label'", TextView.class);
    target.tv_home_score_list = Utils.findRequiredViewAsType(source, R.id.tv_home_score_list, "field 'tv_home_score_list'", TextView.class);
    target.tv_away_score_list = Utils.findRequiredViewAsType(source, R.id.tv_away_score_list, "field 'tv_away_score_list'", TextView.class);
    target.tv_away_score = Utils.findRequiredViewAsType(source, R.id.tv_away_score, "field 'tv_away_score'", TextView.class);
    target.tv_home_score = Utils.findRequiredViewAsType(source, R.id.tv_home_score, "field 'tv_home_score'", TextView.class);
    target.tv_home_score_2 = Utils.findRequiredViewAsType(source, R.id.tv_home_score_2, "field 'tv_home_score_2'", TextView.class);
    target.tv_away_score_2 = Utils.findRequiredViewAsType(source, R.id.tv_away_score_2, "field 'tv_away_score_2'", TextView.class);
    target.tv_home_player = Utils.findRequiredViewAsType(source, R.id.tv_home_player, "field 'tv_home_player'", TextView.class);
    target.tv_away_player = Utils.findRequiredViewAsType(source, R.id.tv_away_player, "field 'tv_away_player'", TextView.class);
    // The lookup and the cast are done as separate steps here, so the uncast View is still at hand
    // for the click listener and the field of this object. The description names both the field
    // and onViewClicked so an error points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_home_live1, "field 'tv_home_live1' and method 'onViewClicked'");
    target.tv_home_live1 = Utils.castView(view, R.id.tv_home_live1, "field 'tv_home_live1'", TextView.class);
    tvHomeLive1ClickedView = view;
    // The debouncing listener drops rapid repeat clicks and then calls doClick. All seven views
    // share one handler, so the fragment has to tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_live2, "field 'tv_home_live2' and method 'onViewClicked'");
    target.tv_home_live2 = Utils.castView(view, R.id.tv_home_live2, "field 'tv_home_live2'", TextView.class);
    tvHomeLive2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_live3, "field 'tv_home_live3' and method 'onViewClicked'");
    target.tv_home_live3 = Utils.castView(view, R.id.tv_home_live3, "field 'tv_home_live3'", TextView.class);
    tvHomeLive3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_live4, "field 'tv_home_live4' and method 'onViewClicked'");
    target.tv_home_live4 = Utils.castView(view, R.id.tv_home_live4, "field 'tv_home_live4'", TextView.class);
    tvHomeLive4ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_live5, "field 'tv_home_live5' and method 'onViewClicked'");
    target.tv_home_live5 = Utils.castView(view, R.id.tv_home_live5, "field 'tv_home_live5'", TextView.class);
    tvHomeLive5ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_score_total = Utils.findRequiredViewAsType(source, R.id.ll_score_total, "field 'll_score_total'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_player, "field 'll_home_player' and method 'onViewClicked'");
    target.ll_home_player = Utils.castView(view, R.id.ll_home_player, "field 'll_home_player'", LinearLayout.class);
    llHomePlayerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_away_player, "field 'll_away_player' and method 'onViewClicked'");
    target.ll_away_player = Utils.castView(view, R.id.ll_away_player, "field 'll_away_player'", LinearLayout.class);
    llAwayPlayerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two selection markers are plain Views, so no cast step is needed.
    target.vv_home_select = Utils.findRequiredView(source, R.id.vv_home_select, "field 'vv_home_select'");
    target.vv_away_select = Utils.findRequiredView(source, R.id.vv_away_select, "field 'vv_away_select'");
    target.tv_zhu4 = Utils.findRequiredViewAsType(source, R.id.tv_zhu4, "field 'tv_zhu4'", TextView.class);
    target.tv_ke4 = Utils.findRequiredViewAsType(source, R.id.tv_ke4, "field 'tv_ke4'", TextView.class);
    target.iv_zhu4 = Utils.findRequiredViewAsType(source, R.id.iv_zhu4, "field 'iv_zhu4'", ImageView.class);
    target.iv_ke4 = Utils.findRequiredViewAsType(source, R.id.iv_ke4, "field 'iv_ke4'", ImageView.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * May run only once per binding: the second call finds target null and throws
   * IllegalStateException. Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    RaceIngBasketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so the already-unbound check holds even though the steps below
    // run afterwards.
    this.target = null;

    // Nulls every field set in the constructor so the fragment no longer points at views from the
    // discarded layout.
    target.ry_player = null;
    target.ry_player_content = null;
    target.ry_live = null;
    target.tv_zhu = null;
    target.tv_ke = null;
    target.tv_score_list_label = null;
    target.tv_home_score_list = null;
    target.tv_away_score_list = null;
    target.tv_away_score = null;
    target.tv_home_score = null;
    target.tv_home_score_2 = null;
    target.tv_away_score_2 = null;
    target.tv_home_player = null;
    target.tv_away_player = null;
    target.tv_home_live1 = null;
    target.tv_home_live2 = null;
    target.tv_home_live3 = null;
    target.tv_home_live4 = null;
    target.tv_home_live5 = null;
    target.ll_score_total = null;
    target.ll_home_player = null;
    target.ll_away_player = null;
    target.vv_home_select = null;
    target.vv_away_select = null;
    target.tv_zhu4 = null;
    target.tv_ke4 = null;
    target.iv_zhu4 = null;
    target.iv_ke4 = null;
    target.ll_live = null;
    target.page_refreshLayout = null;

    // Each listener is removed before the stored view is dropped, because after the field is
    // nulled the view could no longer be reached to detach the listener that captures the target.
    tvHomeLive1ClickedView.setOnClickListener(null);
    tvHomeLive1ClickedView = null;
    tvHomeLive2ClickedView.setOnClickListener(null);
    tvHomeLive2ClickedView = null;
    tvHomeLive3ClickedView.setOnClickListener(null);
    tvHomeLive3ClickedView = null;
    tvHomeLive4ClickedView.setOnClickListener(null);
    tvHomeLive4ClickedView = null;
    tvHomeLive5ClickedView.setOnClickListener(null);
    tvHomeLive5ClickedView = null;
    llHomePlayerClickedView.setOnClickListener(null);
    llHomePlayerClickedView = null;
    llAwayPlayerClickedView.setOnClickListener(null);
    llAwayPlayerClickedView = null;
  }
}
