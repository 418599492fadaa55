/*
 * Binds eleven views of LoginActivity by id under a root view into the activity's fields, and
 * unbind sets the same eleven fields back to null.
 */
package com.ralrorex.ball.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

/**
 * No listener is attached here, so this binding keeps no view references and unbind only clears
 * fields; any click handling for these views is set up outside this class.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the search, so the activity's layout must be set before
    // construction or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and it names the field
    // in the message.
    target.ivPhoneLast = Utils.findRequiredViewAsType(source, R.id.iv_phone_last, "field 'ivPhoneLast'", ImageView.class);
    target.ivWeixinLast = Utils.findRequiredViewAsType(source, R.id.iv_weixin_last, "field 'ivWeixinLast'", ImageView.class);
    target.ivQqLast = Utils.findRequiredViewAsType(source, R.id.iv_qq_last, "field 'ivQqLast'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.mTvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'mTvLoginPhone'", TextView.class);
    target.mTvLoginWx = Utils.findRequiredViewAsType(source, R.id.tv_login_wx, "field 'mTvLoginWx'", TextView.class);
    target.mTvLoginQq = Utils.findRequiredViewAsType(source, R.id.tv_login_qq, "field 'mTvLoginQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoneLast = null;
    target.ivWeixinLast = null;
    target.ivQqLast = null;
    target.iv_back = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacy = null;
    target.cb_agree = null;
    target.tv_login = null;
    target.mTvLoginPhone = null;
    target.mTvLoginWx = null;
    target.mTvLoginQq = null;
  }
}
