/*
 * Connects a CaijiPublicContentActivity to its layout. The constructor looks up each required view
 * under a root view and stores the text and layout views in the activity's fields. It also sends
 * clicks from thirteen views to the activity's single onViewClicked(View). unbind() undoes both
 * steps, clearing the activity's fields and detaching every listener, and it may run only once per
 * instance.
 */
package com.ralrorex.ball.module.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class CaijiPublicContentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads a null here as the sign that
   * bindings were already cleared.
   */
  private CaijiPublicContentActivity target;

  /**
   * Each of these thirteen View fields holds a clickable view so that unbind() can detach its
   * listener. Only tv_comment_right, ll_intro and ll_pay_content also go into activity fields; the
   * other ten are referenced only here.
   */
  private View tvCommentRightView;

  private View llIntroView;

  private View llPayContentView;

  private View llTitleView;

  private View llGuessTypeView;

  private View llTimerView;

  private View llRaceRecommendView;

  private View llPublicRedView;

  private View llRecommendView;

  private View llPublicShelveView;

  private View llPublicPlatformView;

  private View llPayStatusView;

  private View llPublicStatusView;

  @UiThread
  public CaijiPublicContentActivity_ViewBinding(CaijiPublicContentActivity target) {
    // Uses the window's decor view as the search root, so the whole content hierarchy is searched.
    // This must run after the activity's content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaijiPublicContentActivity_ViewBinding(final CaijiPublicContentActivity target,
      View source) {
    this.target = target;

    // A scratch variable reused for every view that needs both a field and a click listener.
    View view;
    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has the wrong
    // type. The quoted description is used only in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_pub_title = Utils.findRequiredViewAsType(source, R.id.tv_pub_title, "field 'tv_pub_title'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_pay_content = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tv_pay_content'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_pub_pay = Utils.findRequiredViewAsType(source, R.id.tv_pub_pay, "field 'tv_pub_pay'", TextView.class);
    // This view is fetched untyped first because it is both a field and a click source. castView
    // then checks that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tv_comment_right' and method 'onViewClicked'");
    target.tv_comment_right = Utils.castView(view, R.id.tv_comment_right, "field 'tv_comment_right'", TextView.class);
    tvCommentRightView = view;
    // The anonymous debouncing listener captures target, so every click lands in the same
    // onViewClicked(View), which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_public_status = Utils.findRequiredViewAsType(source, R.id.tv_public_status, "field 'tv_public_status'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_public_platform = Utils.findRequiredViewAsType(source, R.id.tv_public_platform, "field 'tv_public_platform'", TextView.class);
    target.tv_public_shelve = Utils.findRequiredViewAsType(source, R.id.tv_public_shelve, "field 'tv_public_shelve'", TextView.class);
    target.tv_public_red = Utils.findRequiredViewAsType(source, R.id.tv_public_red, "field 'tv_public_red'", TextView.class);
    // ll_race is bound as a field only and gets no click listener.
    target.ll_race = Utils.findRequiredViewAsType(source, R.id.ll_race, "field 'll_race'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_intro, "field 'll_intro' and method 'onViewClicked'");
    target.ll_intro = Utils.castView(view, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
    llIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_content, "field 'll_pay_content' and method 'onViewClicked'");
    target.ll_pay_content = Utils.castView(view, R.id.ll_pay_content, "field 'll_pay_content'", LinearLayout.class);
    llPayContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_guesstype = Utils.findRequiredViewAsType(source, R.id.tv_guesstype, "field 'tv_guesstype'", TextView.class);
    // From here on, ids are looked up only to receive clicks; no activity field gets these views,
    // so the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guess_type, "method 'onViewClicked'");
    llGuessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timer, "method 'onViewClicked'");
    llTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_race_recommend, "method 'onViewClicked'");
    llRaceRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public_red, "method 'onViewClicked'");
    llPublicRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public_shelve, "method 'onViewClicked'");
    llPublicShelveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public_platform, "method 'onViewClicked'");
    llPublicPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_status, "method 'onViewClicked'");
    llPayStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the thirteen listeners; each one added here needs a matching removal in
    // unbind().
    view = Utils.findRequiredView(source, R.id.ll_public_status, "method 'onViewClicked'");
    llPublicStatusView = view;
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
    CaijiPublicContentActivity target = this.target;
    // A second call fails here with IllegalStateException instead of reaching the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind() call hits the guard above.
    this.target = null;

    // After this, the activity's view fields read as null, so activity code that runs after
    // unbind() must not touch them.
    target.tvTitle = null;
    target.tv_pub_title = null;
    target.tv_intro = null;
    target.tv_pay_content = null;
    target.tv_timer = null;
    target.tv_pub_pay = null;
    target.tv_comment_right = null;
    target.tv_public_status = null;
    target.tv_recommend = null;
    target.tv_public_platform = null;
    target.tv_public_shelve = null;
    target.tv_public_red = null;
    target.ll_race = null;
    target.ll_intro = null;
    target.ll_pay_content = null;
    target.tv_guesstype = null;

    // Removing each listener drops the anonymous listener, and with it the reference to the
    // activity, from the view. The constructor sets all thirteen fields, so no null checks are
    // needed here.
    tvCommentRightView.setOnClickListener(null);
    tvCommentRightView = null;
    llIntroView.setOnClickListener(null);
    llIntroView = null;
    llPayContentView.setOnClickListener(null);
    llPayContentView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    llGuessTypeView.setOnClickListener(null);
    llGuessTypeView = null;
    llTimerView.setOnClickListener(null);
    llTimerView = null;
    llRaceRecommendView.setOnClickListener(null);
    llRaceRecommendView = null;
    llPublicRedView.setOnClickListener(null);
    llPublicRedView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llPublicShelveView.setOnClickListener(null);
    llPublicShelveView = null;
    llPublicPlatformView.setOnClickListener(null);
    llPublicPlatformView = null;
    llPayStatusView.setOnClickListener(null);
    llPayStatusView = null;
    llPublicStatusView.setOnClickListener(null);
    llPublicStatusView = null;
  }
}
