/*
 * Binds SearchAllActivity's views for ButterKnife. It looks up each view by id in the given root
 * and stores it in the activity's fields. It also routes clicks on the "more" row to
 * onViewClicked. unbind later clears those fields and the click listener.
 */
package com.ralrorex.ball.module.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
  private SearchAllActivity target;

  private View llMoreView;

  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    // With no root given, the window's decor view is used, so every view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout mismatch fails here at bind time.
    target.rv_news_search = Utils.findRequiredViewAsType(source, R.id.rv_news_search, "field 'rv_news_search'", RecyclerView.class);
    target.rv_user_search = Utils.findRequiredViewAsType(source, R.id.rv_user_search, "field 'rv_user_search'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.rl_search_label = Utils.findRequiredViewAsType(source, R.id.rl_search_label, "field 'rl_search_label'", RelativeLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    llMoreView = view;
    // The debouncing listener drops a second click that comes before the first one has been
    // handled, and then calls onViewClicked.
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
    SearchAllActivity target = this.target;
    // A second unbind throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news_search = null;
    target.rv_user_search = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.ll_user = null;
    target.tv_empty_text = null;
    target.rl_search_label = null;
    target.rl_empty = null;
    target.netScroll = null;

    // Removing the listener ensures the row no longer holds a callback into the activity.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
