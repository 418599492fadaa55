/*
 * Assigns a room row's cover image, time text view and name text view to its holder's fields, then
 * nulls them on unbind, which may run only once.
 */
package com.ralrorex.ball.module.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class SearchNewsAdapter$VoiceRoomListViewHolder_ViewBinding implements Unbinder {
  private SearchNewsAdapter.VoiceRoomListViewHolder target;

  @UiThread
  public SearchNewsAdapter$VoiceRoomListViewHolder_ViewBinding(
      SearchNewsAdapter.VoiceRoomListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has the wrong type, so the
    // row layout must define all three.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsAdapter.VoiceRoomListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeat unbind into the exception above.
    this.target = null;

    target.mIvCover = null;
    target.tv_time = null;
    target.mTvRoomName = null;
  }
}
