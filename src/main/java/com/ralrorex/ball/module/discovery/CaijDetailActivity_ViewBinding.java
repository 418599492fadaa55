/*
 * Fills the view fields of a CaijDetailActivity from its layout, looking each one up by id and
 * checking its type. Nine of the views also get a click listener, and all nine route to the
 * activity's single onViewClicked. Those nine views are kept in this object so that unbind can
 * detach their listeners. Binding must run after the content view is set. unbind may run only
 * once: it clears every field and listener and throws on a second call.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CaijDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CaijDetailActivity target;
  /**
   * Each of these nine view references exists only so that unbind can remove the listener it set.
   */
  private View ivOpenVipView;
  private View ivChatView;
  private View ivAttentionView;
  private View ivCommentRightView;
  private View ivCommentRight2View;
  private View ivIconView;
  private View tvPayView;
  private View ivPayFeeView;
  private View llQuanView;

  @UiThread
  public CaijDetailActivity_ViewBinding(CaijDetailActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaijDetailActivity_ViewBinding(final CaijDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws an exception naming the field and the method when the id is missing,
    // so a layout without any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView.
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    ivIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Every
    // listener passes the clicked view, and onViewClicked tells the views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'iv_attention' and method 'onViewClicked'");
    target.iv_attention = Utils.castView(view, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    ivAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'onViewClicked'");
    target.iv_chat = Utils.castView(view, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener: findRequiredViewAsType finds and casts them in one step.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    // Cast to Button, so the layout's view under this id must be a Button or a subclass of it.
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", Button.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_data_title = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tv_data_title'", TextView.class);
    target.iv_icon_bg = Utils.findRequiredViewAsType(source, R.id.iv_icon_bg, "field 'iv_icon_bg'", ImageView.class);
    target.tv_lian_hong = Utils.findRequiredViewAsType(source, R.id.tv_lian_hong, "field 'tv_lian_hong'", TextView.class);
    target.ll_lian_hong = Utils.findRequiredViewAsType(source, R.id.ll_lian_hong, "field 'll_lian_hong'", LinearLayout.class);
    target.tv_cai_zhong = Utils.findRequiredViewAsType(source, R.id.tv_cai_zhong, "field 'tv_cai_zhong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_right, "field 'iv_comment_right' and method 'onViewClicked'");
    target.iv_comment_right = Utils.castView(view, R.id.iv_comment_right, "field 'iv_comment_right'", ImageView.class);
    ivCommentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_right2, "field 'iv_comment_right2' and method 'onViewClicked'");
    target.iv_comment_right2 = Utils.castView(view, R.id.iv_comment_right2, "field 'iv_comment_right2'", ImageView.class);
    ivCommentRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    // Both RecyclerView fields only get their views here; their adapters and layout managers are
    // set up elsewhere.
    target.ry_match_info = Utils.findRequiredViewAsType(source, R.id.ry_match_info, "field 'ry_match_info'", RecyclerView.class);
    target.ll_content_nei = Utils.findRequiredViewAsType(source, R.id.ll_content_nei, "field 'll_content_nei'", LinearLayout.class);
    target.tv_lock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_pay_bottom = Utils.findRequiredViewAsType(source, R.id.ll_pay_bottom, "field 'll_pay_bottom'", LinearLayout.class);
    target.ll_content_web = Utils.findRequiredViewAsType(source, R.id.ll_content_web, "field 'll_content_web'", LinearLayout.class);
    target.ll_jian = Utils.findRequiredViewAsType(source, R.id.ll_jian, "field 'll_jian'", LinearLayout.class);
    target.ll_jian_web = Utils.findRequiredViewAsType(source, R.id.ll_jian_web, "field 'll_jian_web'", LinearLayout.class);
    target.ry_caiji = Utils.findRequiredViewAsType(source, R.id.ry_caiji, "field 'ry_caiji'", RecyclerView.class);
    // A SmartRefreshLayout from the refresh library; the cast fails when the layout uses another
    // type under this id.
    target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_fee, "field 'iv_pay_fee' and method 'onViewClicked'");
    target.iv_pay_fee = Utils.castView(view, R.id.iv_pay_fee, "field 'iv_pay_fee'", ImageView.class);
    ivPayFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_pay_fee = Utils.findRequiredViewAsType(source, R.id.ll_pay_fee, "field 'll_pay_fee'", LinearLayout.class);
    target.tv_pay_fee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tv_pay_fee'", TextView.class);
    target.tv_watchNum = Utils.findRequiredViewAsType(source, R.id.tv_watchNum, "field 'tv_watchNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'iv_open_vip' and method 'onViewClicked'");
    target.iv_open_vip = Utils.castView(view, R.id.iv_open_vip, "field 'iv_open_vip'", ImageView.class);
    ivOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_money_pre = Utils.findRequiredViewAsType(source, R.id.tv_money_pre, "field 'tv_money_pre'", TextView.class);
    target.rl_money_pre = Utils.findRequiredViewAsType(source, R.id.rl_money_pre, "field 'rl_money_pre'", RelativeLayout.class);
    target.tv_quan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tv_quan'", TextView.class);
    // Unlike the other fields, the field name differs from its id here: tvTitle is bound from
    // tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The only LinearLayout that also takes clicks.
    view = Utils.findRequiredView(source, R.id.ll_quan, "field 'll_quan' and method 'onViewClicked'");
    target.ll_quan = Utils.castView(view, R.id.ll_quan, "field 'll_quan'", LinearLayout.class);
    llQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity within reach after the field is nulled, so its view fields
    // can still be cleared.
    CaijDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views; any later use of these fields in the
    // activity sees null.
    target.iv_icon = null;
    target.iv_attention = null;
    target.iv_chat = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_sign = null;
    target.tv_pay = null;
    target.tv_data_title = null;
    target.iv_icon_bg = null;
    target.tv_lian_hong = null;
    target.ll_lian_hong = null;
    target.tv_cai_zhong = null;
    target.iv_comment_right = null;
    target.iv_comment_right2 = null;
    target.ll_report = null;
    target.ry_match_info = null;
    target.ll_content_nei = null;
    target.tv_lock = null;
    target.tv_money = null;
    target.ll_pay_bottom = null;
    target.ll_content_web = null;
    target.ll_jian = null;
    target.ll_jian_web = null;
    target.ry_caiji = null;
    target.page_refreshLayout = null;
    target.iv_pay_fee = null;
    target.ll_pay_fee = null;
    target.tv_pay_fee = null;
    target.tv_watchNum = null;
    target.iv_open_vip = null;
    target.tv_money_pre = null;
    target.rl_money_pre = null;
    target.tv_quan = null;
    target.tvTitle = null;
    target.ll_quan = null;

    // Each listener holds the activity, so removing them stops the views from keeping the activity
    // reachable.
    ivOpenVipView.setOnClickListener(null);
    ivOpenVipView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    ivCommentRightView.setOnClickListener(null);
    ivCommentRightView = null;
    ivCommentRight2View.setOnClickListener(null);
    ivCommentRight2View = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivPayFeeView.setOnClickListener(null);
    ivPayFeeView = null;
    llQuanView.setOnClickListener(null);
    llQuanView = null;
  }
}
