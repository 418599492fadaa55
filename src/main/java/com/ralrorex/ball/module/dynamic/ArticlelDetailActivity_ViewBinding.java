/*
 * Binds the views of an ArticlelDetailActivity layout to the activity's fields and wires click
 * handling in the Butter Knife Unbinder style. The constructor looks up each required id in the
 * source view, casts it to the field's type and, for clickable views, installs a debouncing
 * listener that forwards to target.onClick, keeping each such view in a private ref. unbind later
 * clears the fields and detaches those listeners; a second call throws.
 */
package com.ralrorex.ball.module.dynamic;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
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

public class ArticlelDetailActivity_ViewBinding implements Unbinder {
  private ArticlelDetailActivity target;

  /**
   * One ref per view given a listener, four of them with no field on the target, so unbind can
   * detach each listener; the anonymous listeners capture target, so a view still holding one
   * keeps the activity reachable.
   */
  private View msgNumberViewRef;
  private View msgViewRef;
  private View sendViewRef;
  private View detailCollectViewRef;
  private View likeViewRef;
  private View backViewRef;
  private View weixinViewRef;
  private View qqZoneViewRef;
  private View qqViewRef;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set; otherwise the first required lookup throws IllegalStateException.
   */
  @UiThread
  public ArticlelDetailActivity_ViewBinding(ArticlelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlelDetailActivity_ViewBinding(final ArticlelDetailActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view: found as a plain View, cast into its typed
    // field, remembered in its ref, then given a listener.
    View view;
    // The quoted string feeds the exception message when the id is missing or, for typed lookups,
    // when the view is not of the requested class.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_number, "field 'tv_msg_number' and method 'onClick'");
    target.tv_msg_number = Utils.castView(view, R.id.tv_msg_number, "field 'tv_msg_number'", TextView.class);
    msgNumberViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after a handled click, so a quick double tap reaches onClick once; the gate is shared with
    // every other DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same target.onClick, which must tell the controls apart
        // from the View it is handed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    msgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mRvForward = Utils.findRequiredViewAsType(source, R.id.rv_forward, "field 'mRvForward'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_collect, "field 'iv_detail_collect' and method 'onClick'");
    target.iv_detail_collect = Utils.castView(view, R.id.iv_detail_collect, "field 'iv_detail_collect'", ImageView.class);
    detailCollectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onClick'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    likeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // iv_back, ll_weixin, ll_qq_zone and ll_qq are bound for the click method only; no activity
    // field receives them here, so their refs are this binding's only handle for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    weixinViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_zone, "method 'onClick'");
    qqZoneViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    qqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before anything else, so a second call
    // hits the null check and throws instead of clearing twice; @CallSuper requires overriders to
    // call this.
    ArticlelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; dereferencing one of them
    // after unbinding throws NullPointerException.
    target.mTvName = null;
    target.mTvTime = null;
    target.tv_like_number = null;
    target.tv_msg_number = null;
    target.tv_msg = null;
    target.mRvComment = null;
    target.mRvForward = null;
    target.mRefreshLayout = null;
    target.mEtSendContent = null;
    target.mTvSend = null;
    target.mLlComment = null;
    target.mTvTopic = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
    target.empty = null;
    target.tv_detail_title = null;
    target.iv_detail_collect = null;
    target.iv_like = null;
    target.webView = null;

    // Each listener is detached before its ref is dropped; reversing the two would lose the
    // reference to that view, leaving the listener and its captured target attached to it.
    msgNumberViewRef.setOnClickListener(null);
    msgNumberViewRef = null;
    msgViewRef.setOnClickListener(null);
    msgViewRef = null;
    sendViewRef.setOnClickListener(null);
    sendViewRef = null;
    detailCollectViewRef.setOnClickListener(null);
    detailCollectViewRef = null;
    likeViewRef.setOnClickListener(null);
    likeViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    weixinViewRef.setOnClickListener(null);
    weixinViewRef = null;
    qqZoneViewRef.setOnClickListener(null);
    qqZoneViewRef = null;
    qqViewRef.setOnClickListener(null);
    qqViewRef = null;
  }
}
