/*
 * Fills the two text fields of a hot-search row from its item view and sets them back to null on
 * unbind, which must follow construction and may run only once.
 */
package com.ralrorex.ball.module.voice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class SearchHotAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  private SearchHotAdapter.VoiceRoomListViewHolder target;

  @UiThread
  public SearchHotAdapter$VoiceRoomListViewHolder_ViewBinding(
      SearchHotAdapter.VoiceRoomListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView.
    target.tv_hot_id = Utils.findRequiredViewAsType(source, R.id.tv_hot_id, "field 'tv_hot_id'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotAdapter.VoiceRoomListViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hot_id = null;
    target.tv_hot = null;
  }
}
