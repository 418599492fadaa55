/*
 * Finds the edit screen's views by resource id inside a source view and stores them in
 * UserEditActivity's fields. It also routes taps on nine views to the activity's single
 * onClick(View) through ButterKnife debouncing listeners. Each view that gets a listener is also
 * kept in a private field of this binding, so unbind can detach its listener later. The expected
 * order is to construct the binding once and then call unbind once. A second unbind throws.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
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

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind tests it for null to detect that bindings were
   * already cleared.
   */
  private UserEditActivity target;

  /**
   * This field and the eight below hold the views that received click listeners. They are kept
   * here, apart from the activity's fields, because some of these views have no field on the
   * activity. unbind needs them to remove the listeners.
   */
  private View ivHeadView;

  private View rlNicknameView;

  private View rlSexView;

  private View rlSignView;

  private View ivBackView;

  private View rlPublicView;

  private View rlHotView;

  private View rlZhongView;

  private View rlRateView;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below fail.
   */
  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View. It is
    // then cast for the field, and the same instance is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHeadPortrait' and method 'onClick'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head, "field 'mIvHeadPortrait'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous tap is still being
    // handled. Every listener forwards the tapped view, so onClick must tell the sources apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onClick'");
    target.mRlNickname = Utils.castView(view, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSexIcon = Utils.findRequiredViewAsType(source, R.id.iv_sex_icon, "field 'mIvSexIcon'", ImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = Utils.castView(view, R.id.rl_sign, "field 'mRlSign'", RelativeLayout.class);
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are read-only bindings with no listener. unbind only nulls them on the activity.
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tvSignLabel = Utils.findRequiredViewAsType(source, R.id.tv_sign_label, "field 'tvSignLabel'", TextView.class);
    target.tv_public = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tv_public'", TextView.class);
    target.tv_red = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tv_red'", TextView.class);
    target.tv_zhong = Utils.findRequiredViewAsType(source, R.id.tv_zhong, "field 'tv_zhong'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    // iv_back is bound for its click only, with no activity field. The view is reachable
    // afterwards only through ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_public, "method 'onClick'");
    rlPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'onClick'");
    rlHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhong, "method 'onClick'");
    rlZhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rate, "method 'onClick'");
    rlRateView = view;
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
    UserEditActivity target = this.target;
    // Guards against a second unbind. Without it the listener views below would already be null
    // and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled. An exception part way through still
    // leaves the binding marked as unbound.
    this.target = null;

    target.mTvTitle = null;
    target.mIvHeadPortrait = null;
    target.mTvNickname = null;
    target.mRlNickname = null;
    target.mIvSexIcon = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mRlSign = null;
    target.tv_sign = null;
    target.tvSignLabel = null;
    target.tv_public = null;
    target.tv_red = null;
    target.tv_zhong = null;
    target.tv_rate = null;
    target.ll_export = null;

    // Removing each listener drops the anonymous class's reference to the activity. The view
    // fields are then nulled so the binding holds no views.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPublicView.setOnClickListener(null);
    rlPublicView = null;
    rlHotView.setOnClickListener(null);
    rlHotView = null;
    rlZhongView.setOnClickListener(null);
    rlZhongView = null;
    rlRateView.setOnClickListener(null);
    rlRateView = null;
  }
}
