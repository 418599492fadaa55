/*
 * Binds PrivacyPowerActivity's title text view and permission RecyclerView to its fields, which
 * ButterKnife.bind in doSetContentView does through this class. No listeners are attached here.
 * unbind nulls both fields and throws if it is called twice.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

/**
 * 系统权限
 */
public class PrivacyPowerActivity_ViewBinding implements Unbinder {
    private PrivacyPowerActivity target;

    @UiThread
    public PrivacyPowerActivity_ViewBinding(PrivacyPowerActivity target) {
        // Uses the window's decor view, so setContentView must run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyPowerActivity_ViewBinding(PrivacyPowerActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain both views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyPowerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.ry_data = null;
    }
}
