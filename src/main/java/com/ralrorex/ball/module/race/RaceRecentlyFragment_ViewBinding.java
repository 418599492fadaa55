/*
 * Binds RaceRecentlyFragment's views from an inflated layout, wires four text views to the
 * fragment's onViewClicked, and undoes both steps on unbind. The constructor resolves each id in
 * order. The four clickable views are kept in private fields of this class as well as in the
 * fragment, because unbind nulls the fragment's fields first and then still needs the views to
 * detach their listeners. Each listener is an anonymous class holding the fragment, so detaching
 * it is what cuts the reference from those views back to the fragment. Construct on the UI thread
 * and call unbind once.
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

public class RaceRecentlyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null means the binding is already released
   * and a further unbind throws.
   */
  private RaceRecentlyFragment target;

  /**
   * Kept so unbind can remove the click listener after target.tv_zhi_rang has been set to null;
   * the other three View fields do the same for their ids.
   */
  private View tvZhiRangView;

  private View tvZhiSfView;

  private View tvZhiRangSfView;

  private View tvZhiJinView;

  /**
   * Required lookups throw IllegalStateException naming the field when an id is absent or has the
   * wrong type. A failure partway leaves the earlier fields set and attaches none of the later
   * listeners.
   */
  @UiThread
  public RaceRecentlyFragment_ViewBinding(final RaceRecentlyFragment target, View source) {
    this.target = target;

    // Scratch variable reused by the four clickable-view blocks; each block reassigns it before
    // use.
    View view;
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    target.ry_jun = Utils.findRequiredViewAsType(source, R.id.ry_jun, "field 'ry_jun'", RecyclerView.class);
    target.ry_word = Utils.findRequiredViewAsType(source, R.id.ry_word, "field 'ry_word'", RecyclerView.class);
    target.tv_zhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tv_zhu'", TextView.class);
    target.tv_ke = Utils.findRequiredViewAsType(source, R.id.tv_ke, "field 'tv_ke'", TextView.class);
    target.iv_zhu = Utils.findRequiredViewAsType(source, R.id.iv_zhu, "field 'iv_zhu'", ImageView.class);
    target.iv_ke = Utils.findRequiredViewAsType(source, R.id.iv_ke, "field 'iv_ke'", ImageView.class);
    target.iv_zhu3 = Utils.findRequiredViewAsType(source, R.id.iv_zhu3, "field 'iv_zhu3'", ImageView.class);
    target.iv_ke3 = Utils.findRequiredViewAsType(source, R.id.iv_ke3, "field 'iv_ke3'", ImageView.class);
    target.ry_data1 = Utils.findRequiredViewAsType(source, R.id.ry_data1, "field 'ry_data1'", RecyclerView.class);
    target.ry_word1 = Utils.findRequiredViewAsType(source, R.id.ry_word1, "field 'ry_word1'", RecyclerView.class);
    target.tv_zhu1 = Utils.findRequiredViewAsType(source, R.id.tv_zhu1, "field 'tv_zhu1'", TextView.class);
    target.tv_ke1 = Utils.findRequiredViewAsType(source, R.id.tv_ke1, "field 'tv_ke1'", TextView.class);
    target.iv_zhu1 = Utils.findRequiredViewAsType(source, R.id.iv_zhu1, "field 'iv_zhu1'", ImageView.class);
    target.iv_ke1 = Utils.findRequiredViewAsType(source, R.id.iv_ke1, "field 'iv_ke1'", ImageView.class);
    target.tv_zhu4 = Utils.findRequiredViewAsType(source, R.id.tv_zhu4, "field 'tv_zhu4'", TextView.class);
    target.tv_ke4 = Utils.findRequiredViewAsType(source, R.id.tv_ke4, "field 'tv_ke4'", TextView.class);
    target.iv_zhu4 = Utils.findRequiredViewAsType(source, R.id.iv_zhu4, "field 'iv_zhu4'", ImageView.class);
    target.iv_ke4 = Utils.findRequiredViewAsType(source, R.id.iv_ke4, "field 'iv_ke4'", ImageView.class);
    target.ll_jf = Utils.findRequiredViewAsType(source, R.id.ll_jf, "field 'll_jf'", LinearLayout.class);
    target.jf_total = Utils.findRequiredViewAsType(source, R.id.jf_total, "field 'jf_total'", TextView.class);
    target.jf_win = Utils.findRequiredViewAsType(source, R.id.jf_win, "field 'jf_win'", TextView.class);
    target.jf_ping = Utils.findRequiredViewAsType(source, R.id.jf_ping, "field 'jf_ping'", TextView.class);
    target.jf_lose = Utils.findRequiredViewAsType(source, R.id.jf_lose, "field 'jf_lose'", TextView.class);
    target.jf_lv = Utils.findRequiredViewAsType(source, R.id.jf_lv, "field 'jf_lv'", TextView.class);
    target.tv_ke_rate = Utils.findRequiredViewAsType(source, R.id.tv_ke_rate, "field 'tv_ke_rate'", TextView.class);
    target.tv_zhu_rate = Utils.findRequiredViewAsType(source, R.id.tv_zhu_rate, "field 'tv_zhu_rate'", TextView.class);
    target.ry_data_history = Utils.findRequiredViewAsType(source, R.id.ry_data_history, "field 'ry_data_history'", RecyclerView.class);
    target.tv_zhu3 = Utils.findRequiredViewAsType(source, R.id.tv_zhu3, "field 'tv_zhu3'", TextView.class);
    target.tv_ke3 = Utils.findRequiredViewAsType(source, R.id.tv_ke3, "field 'tv_ke3'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.ry_data_rank_zhu = Utils.findRequiredViewAsType(source, R.id.ry_data_rank_zhu, "field 'ry_data_rank_zhu'", RecyclerView.class);
    target.ry_data_rank_ke = Utils.findRequiredViewAsType(source, R.id.ry_data_rank_ke, "field 'ry_data_rank_ke'", RecyclerView.class);
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    target.ll_gai_kuang = Utils.findRequiredViewAsType(source, R.id.ll_gai_kuang, "field 'll_gai_kuang'", LinearLayout.class);
    target.ll_gai_content = Utils.findRequiredViewAsType(source, R.id.ll_gai_content, "field 'll_gai_content'", LinearLayout.class);
    target.iv_zhu5 = Utils.findRequiredViewAsType(source, R.id.iv_zhu5, "field 'iv_zhu5'", ImageView.class);
    target.tv_zhu5 = Utils.findRequiredViewAsType(source, R.id.tv_zhu5, "field 'tv_zhu5'", TextView.class);
    target.iv_ke5 = Utils.findRequiredViewAsType(source, R.id.iv_ke5, "field 'iv_ke5'", ImageView.class);
    target.tv_ke5 = Utils.findRequiredViewAsType(source, R.id.tv_ke5, "field 'tv_ke5'", TextView.class);
    target.tv_gai_zhu = Utils.findRequiredViewAsType(source, R.id.tv_gai_zhu, "field 'tv_gai_zhu'", TextView.class);
    target.tv_gai_ke = Utils.findRequiredViewAsType(source, R.id.tv_gai_ke, "field 'tv_gai_ke'", TextView.class);
    target.jf_ping_label = Utils.findRequiredViewAsType(source, R.id.jf_ping_label, "field 'jf_ping_label'", TextView.class);
    target.jf_ping_label2 = Utils.findRequiredViewAsType(source, R.id.jf_ping_label2, "field 'jf_ping_label2'", TextView.class);
    target.ry_gai = Utils.findRequiredViewAsType(source, R.id.ry_gai, "field 'ry_gai'", RecyclerView.class);
    target.ry_zhi_fen = Utils.findRequiredViewAsType(source, R.id.ry_zhi_fen, "field 'ry_zhi_fen'", RecyclerView.class);
    target.tv_empty_text_gai = Utils.findRequiredViewAsType(source, R.id.tv_empty_text_gai, "field 'tv_empty_text_gai'", TextView.class);
    // findRequiredView returns the plain View so the same object can be cast, stored and given a
    // listener. castView then checks it is a TextView and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.tv_zhi_rang, "field 'tv_zhi_rang' and method 'onViewClicked'");
    target.tv_zhi_rang = Utils.castView(view, R.id.tv_zhi_rang, "field 'tv_zhi_rang'", TextView.class);
    tvZhiRangView = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive before the re-enable posted
    // after the last accepted click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four handlers call the same method with the clicked view, so onViewClicked must tell
        // them apart by id. For example, a tap on tv_zhi_sf arrives with v.getId() equal to
        // R.id.tv_zhi_sf.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhi_sf, "field 'tv_zhi_sf' and method 'onViewClicked'");
    target.tv_zhi_sf = Utils.castView(view, R.id.tv_zhi_sf, "field 'tv_zhi_sf'", TextView.class);
    tvZhiSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhi_rang_sf, "field 'tv_zhi_rang_sf' and method 'onViewClicked'");
    target.tv_zhi_rang_sf = Utils.castView(view, R.id.tv_zhi_rang_sf, "field 'tv_zhi_rang_sf'", TextView.class);
    tvZhiRangSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the four clickable views. Another one would need its own View field, a block like
    // this, and a matching detach pair in unbind.
    view = Utils.findRequiredView(source, R.id.tv_zhi_jin, "field 'tv_zhi_jin' and method 'onViewClicked'");
    target.tv_zhi_jin = Utils.castView(view, R.id.tv_zhi_jin, "field 'tv_zhi_jin'", TextView.class);
    tvZhiJinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups resume here; their order only decides which fields are already set if a lookup
    // throws.
    target.ll_jun_chang = Utils.findRequiredViewAsType(source, R.id.ll_jun_chang, "field 'll_jun_chang'", LinearLayout.class);
    target.ll_basket_ball_zhi = Utils.findRequiredViewAsType(source, R.id.ll_basket_ball_zhi, "field 'll_basket_ball_zhi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears this.target before anything else, so a second call throws at the null check instead
    // of calling setOnClickListener on View fields that are already null.
    RaceRecentlyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the old view tree; fragment code
    // running afterwards reads null for each of them.
    target.ry_data = null;
    target.ry_jun = null;
    target.ry_word = null;
    target.tv_zhu = null;
    target.tv_ke = null;
    target.iv_zhu = null;
    target.iv_ke = null;
    target.iv_zhu3 = null;
    target.iv_ke3 = null;
    target.ry_data1 = null;
    target.ry_word1 = null;
    target.tv_zhu1 = null;
    target.tv_ke1 = null;
    target.iv_zhu1 = null;
    target.iv_ke1 = null;
    target.tv_zhu4 = null;
    target.tv_ke4 = null;
    target.iv_zhu4 = null;
    target.iv_ke4 = null;
    target.ll_jf = null;
    target.jf_total = null;
    target.jf_win = null;
    target.jf_ping = null;
    target.jf_lose = null;
    target.jf_lv = null;
    target.tv_ke_rate = null;
    target.tv_zhu_rate = null;
    target.ry_data_history = null;
    target.tv_zhu3 = null;
    target.tv_ke3 = null;
    target.tv_rank = null;
    target.ry_data_rank_zhu = null;
    target.ry_data_rank_ke = null;
    target.page_refreshLayout = null;
    target.ll_gai_kuang = null;
    target.ll_gai_content = null;
    target.iv_zhu5 = null;
    target.tv_zhu5 = null;
    target.iv_ke5 = null;
    target.tv_ke5 = null;
    target.tv_gai_zhu = null;
    target.tv_gai_ke = null;
    target.jf_ping_label = null;
    target.jf_ping_label2 = null;
    target.ry_gai = null;
    target.ry_zhi_fen = null;
    target.tv_empty_text_gai = null;
    target.tv_zhi_rang = null;
    target.tv_zhi_sf = null;
    target.tv_zhi_rang_sf = null;
    target.tv_zhi_jin = null;
    target.ll_jun_chang = null;
    target.ll_basket_ball_zhi = null;

    // Detaches through the stored View, since target.tv_zhi_rang was set to null above. Removing
    // the listener drops the anonymous class and with it the view's reference to the fragment; the
    // stored field is then set to null too.
    tvZhiRangView.setOnClickListener(null);
    tvZhiRangView = null;
    tvZhiSfView.setOnClickListener(null);
    tvZhiSfView = null;
    tvZhiRangSfView.setOnClickListener(null);
    tvZhiRangSfView = null;
    tvZhiJinView.setOnClickListener(null);
    tvZhiJinView = null;
  }
}
