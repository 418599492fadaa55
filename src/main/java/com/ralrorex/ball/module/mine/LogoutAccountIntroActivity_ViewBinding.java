/*
 * Looks up the back image, title text and confirm text views under a source view and stores them
 * in the target activity's fields. Clicks on the back and confirm views go to the activity's
 * onClick through debouncing listeners. The one-argument constructor uses the window's decor view
 * as the source. unbind works once: it clears the three fields and detaches both listeners.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class LogoutAccountIntroActivity_ViewBinding implements Unbinder {
  private LogoutAccountIntroActivity target;

  /**
   * Held only so unbind can remove the back view's click listener; view7f090758 does the same for
   * the confirm view.
   */
  private View view7f0901fa;

  private View view7f090758;

  @UiThread
  public LogoutAccountIntroActivity_ViewBinding(LogoutAccountIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutAccountIntroActivity_ViewBinding(LogoutAccountIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view7f090758 = view;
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
    LogoutAccountIntroActivity target = this.target;
    // The first unbind sets target to null, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.tv_sure = null;

    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090758.setOnClickListener(null);
    view7f090758 = null;
  }
}
