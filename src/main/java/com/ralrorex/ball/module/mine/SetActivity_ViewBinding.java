/*
 * Binds SetActivity's views from its layout. The constructor looks up each required id under the
 * root view, stores eleven views in the activity's fields and attaches a debounced listener to
 * eleven clickable views; each listener forwards to onClick, which switches on the view id. unbind
 * clears those fields and listeners and may run only once. Two rows have a listener but no field
 * and exist only as click targets.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check in unbind uses that to reject a second call.
   */
  private SetActivity target;

  /**
   * Each View field below holds a view with a listener so unbind can remove it. Every listener
   * captures target, so a listener left attached would keep the activity reachable through the
   * view.
   */
  private View ivBackView;

  private View rlPrivacySetView;

  private View rlClearCacheView;

  private View rlUserAgreementView;

  private View rlPrivacyPolicyView;

  private View rlAboutView;

  private View rlCancelView;

  private View rlLoginOutView;

  private View ivReceiveView;

  private View rlTeenagerSetView;

  private View rlMsgView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The activity constructor supplies its decor view,
   * and other callers may pass any ancestor of these views.
   */
  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception findRequiredView throws when the id is
    // missing, naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick,
    // which hands the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the title and cache label get a field but no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_privacy_set, "field 'mRlPrivacySet' and method 'onClick'");
    target.mRlPrivacySet = Utils.castView(view, R.id.rl_privacy_set, "field 'mRlPrivacySet'", RelativeLayout.class);
    rlPrivacySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'mRlUserAgreement' and method 'onClick'");
    target.mRlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'mRlUserAgreement'", RelativeLayout.class);
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy' and method 'onClick'");
    target.mRlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy'", RelativeLayout.class);
    rlPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rl_cancel' and method 'onClick'");
    target.rl_cancel = Utils.castView(view, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
    rlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'mRlLoginOut' and method 'onClick'");
    target.mRlLoginOut = Utils.castView(view, R.id.rl_login_out, "field 'mRlLoginOut'", RelativeLayout.class);
    rlLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive, "field 'mIvReceive' and method 'onClick'");
    target.mIvReceive = Utils.castView(view, R.id.iv_receive, "field 'mIvReceive'", ImageView.class);
    ivReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_teenager_set and rl_msg have no field in SetActivity, only a case in onClick, so the
    // lookup just attaches the listener.
    view = Utils.findRequiredView(source, R.id.rl_teenager_set, "method 'onClick'");
    rlTeenagerSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind throws instead of clearing again.
    this.target = null;

    // After this the view fields in SetActivity read null, which the mIvReceive null check in
    // getUserSet's callback tolerates.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlPrivacySet = null;
    target.mRlClearCache = null;
    target.mTvCache = null;
    target.mRlUserAgreement = null;
    target.mRlPrivacyPolicy = null;
    target.mRlAbout = null;
    target.rl_cancel = null;
    target.mRlLoginOut = null;
    target.mIvReceive = null;

    // Listeners are detached before the references are dropped, because once a field is null there
    // is no handle left to reach its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPrivacySetView.setOnClickListener(null);
    rlPrivacySetView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlPrivacyPolicyView.setOnClickListener(null);
    rlPrivacyPolicyView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    rlLoginOutView.setOnClickListener(null);
    rlLoginOutView = null;
    ivReceiveView.setOnClickListener(null);
    ivReceiveView = null;
    rlTeenagerSetView.setOnClickListener(null);
    rlTeenagerSetView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
  }
}
