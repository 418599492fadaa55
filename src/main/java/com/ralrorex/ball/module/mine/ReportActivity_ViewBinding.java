/*
 * Binds ReportActivity's views from its layout: the constructor looks up each required id, casts
 * the view into the activity's field, and attaches debounced click listeners to the back and
 * commit views, both forwarding to the activity's onClick. unbind reverses this and may run only
 * once.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept so unbind can detach the listener; the anonymous listener captures target, so leaving it
   * attached keeps the activity reachable from the view.
   */
  private View ivBackView;

  private View tvCommitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root searched for every id, so the activity's content
    // must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when the id is absent, so a
    // layout missing any of these ids breaks binding at once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvReportReason = Utils.findRequiredViewAsType(source, R.id.rv_report_reason, "field 'mRvReportReason'", RecyclerView.class);
    target.mEtReportReason = Utils.findRequiredViewAsType(source, R.id.et_report_reason, "field 'mEtReportReason'", EditText.class);
    target.mTvReasonNumber = Utils.findRequiredViewAsType(source, R.id.tv_reason_number, "field 'mTvReasonNumber'", TextView.class);
    target.mRvReportIcon = Utils.findRequiredViewAsType(source, R.id.rv_report_icon, "field 'mRvReportIcon'", RecyclerView.class);
    target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'mTvPicNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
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
    ReportActivity target = this.target;
    // Nulling target first makes a second unbind hit this check instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvReportReason = null;
    target.mEtReportReason = null;
    target.mTvReasonNumber = null;
    target.mRvReportIcon = null;
    target.mTvPicNumber = null;
    target.mTvCommit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
