/*
 * Fills the title, name, membership-description, icon and combo-list fields of a MemberActivity
 * from views found under a source view, using the window's decor view when no source is given.
 * Each lookup throws if its id is missing or the view is not the expected type. unbind nulls the
 * five fields; because it also clears target, a second call throws.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first one that throws aborts the constructor, leaving
    // the later fields unset.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_open_desc = Utils.findRequiredViewAsType(source, R.id.tv_open_desc, "field 'tv_open_desc'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.ry_combo = Utils.findRequiredViewAsType(source, R.id.ry_combo, "field 'ry_combo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_name = null;
    target.tv_open_desc = null;
    target.iv_icon = null;
    target.ry_combo = null;
  }
}
