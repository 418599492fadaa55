/*
 * Binds the visibility-type activity's layout views to the activity's fields and sends clicks on
 * five of them to its single onClick method. The constructor looks up each required view, casts
 * it, and stores it on the target. For each clickable view it also keeps a private reference, so
 * that unbind can later detach the listener. Three image views are only assigned and get no
 * listener. unbind undoes all of this, must follow the constructor, and may run only once.
 */
package com.ralrorex.ball.module.voice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class VisibilityTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private VisibilityTypeActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ibBackView;

  private View tvFinishView;

  private View rlAllPeopleView;

  private View rlFriendView;

  private View rlSelfView;

  @UiThread
  public VisibilityTypeActivity_ViewBinding(VisibilityTypeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisibilityTypeActivity_ViewBinding(final VisibilityTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // The debounced listener ignores repeated clicks in quick succession and forwards to the
    // activity's single onClick, which must tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The image views are only assigned; they carry no click listener and have no private copy to
    // clear.
    target.mIvAllPeople = Utils.findRequiredViewAsType(source, R.id.iv_all_people, "field 'mIvAllPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_people, "field 'mRlAllPeople' and method 'onClick'");
    target.mRlAllPeople = Utils.castView(view, R.id.rl_all_people, "field 'mRlAllPeople'", RelativeLayout.class);
    rlAllPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvFriendPeople = Utils.findRequiredViewAsType(source, R.id.iv_friend_people, "field 'mIvFriendPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_friend, "field 'mRlFriend' and method 'onClick'");
    target.mRlFriend = Utils.castView(view, R.id.rl_friend, "field 'mRlFriend'", RelativeLayout.class);
    rlFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvSelfPeople = Utils.findRequiredViewAsType(source, R.id.iv_self_people, "field 'mIvSelfPeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_self, "field 'mRlSelf' and method 'onClick'");
    target.mRlSelf = Utils.castView(view, R.id.rl_self, "field 'mRlSelf'", RelativeLayout.class);
    rlSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisibilityTypeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvFinish = null;
    target.mIvAllPeople = null;
    target.mRlAllPeople = null;
    target.mIvFriendPeople = null;
    target.mRlFriend = null;
    target.mIvSelfPeople = null;
    target.mRlSelf = null;

    // Listeners are removed so these views stop holding the anonymous listeners, which capture the
    // activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rlAllPeopleView.setOnClickListener(null);
    rlAllPeopleView = null;
    rlFriendView.setOnClickListener(null);
    rlFriendView = null;
    rlSelfView.setOnClickListener(null);
    rlSelfView = null;
  }
}
