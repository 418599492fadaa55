/*
 * Looks up the fragment's views in a source hierarchy by resource id, stores them in the
 * fragment's fields, and routes clicks on three views to the fragment's onClick. The constructor
 * does all the binding at once. unbind undoes it and may run only once per binding, because it
 * clears target and a second call throws IllegalStateException. Clickable views are also kept
 * here, so their listeners can be removed even where the fragment has no field for them.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomediscoveryFragment_ViewBinding implements Unbinder {
  private HomediscoveryFragment target;

  /**
   * Kept only so unbind can remove the click listener; ll_all_man and iv_rank below have no field
   * on the fragment at all.
   */
  private View viewDiscoveryPublic;

  private View viewLlAllMan;

  private View viewIvRank;

  @UiThread
  public HomediscoveryFragment_ViewBinding(final HomediscoveryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type,
    // and the quoted text names the field in that error.
    target.card_banner = Utils.findRequiredViewAsType(source, R.id.card_banner, "field 'card_banner'", CardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ry_man = Utils.findRequiredViewAsType(source, R.id.ry_man, "field 'ry_man'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.discovery_public, "field 'discovery_public' and method 'onClick'");
    target.discovery_public = Utils.castView(view, R.id.discovery_public, "field 'discovery_public'", LinearLayout.class);
    viewDiscoveryPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field tab_layout is filled from the id caiji_tab_layout, so the name and the id must be
    // changed together.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.caiji_tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
    target.caiji_vp = Utils.findRequiredViewAsType(source, R.id.caiji_vp, "field 'caiji_vp'", ViewPager.class);
    target.vv_margin = Utils.findRequiredView(source, R.id.view_statue_discovery, "field 'vv_margin'");
    // This view gets only a listener and no fragment field, so a failed lookup here mentions the
    // method instead of a field.
    view = Utils.findRequiredView(source, R.id.ll_all_man, "method 'onClick'");
    viewLlAllMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
    viewIvRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomediscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_banner = null;
    target.banner = null;
    target.ry_man = null;
    target.tv_title = null;
    target.page_refreshLayout = null;
    target.discovery_public = null;
    target.tab_layout = null;
    target.caiji_vp = null;
    target.vv_margin = null;

    // The listeners capture the fragment, so detaching them keeps the views from holding it after
    // unbinding.
    viewDiscoveryPublic.setOnClickListener(null);
    viewDiscoveryPublic = null;
    viewLlAllMan.setOnClickListener(null);
    viewLlAllMan = null;
    viewIvRank.setOnClickListener(null);
    viewIvRank = null;
  }
}
