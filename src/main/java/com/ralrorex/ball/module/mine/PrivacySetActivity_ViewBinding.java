/*
 * Binds PrivacySetActivity's title and two rows to its fields, and attaches click listeners to six
 * views. Each of those listeners calls the activity's onClick. The title has no listener. The two
 * rows are both assigned to fields and kept here. The back button, manage, jurisdiction and
 * privacy rows are kept here only so their listeners can be removed. unbind nulls the three target
 * fields, detaches all six listeners, and throws if called a second time.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

public class PrivacySetActivity_ViewBinding implements Unbinder {
    private PrivacySetActivity target;

    /**
     * Six views kept for unbind to detach. Only the first two are also fields on the activity.
     */
    private View view7f080403;
    private View view7f080409;
    private View view7f080332;
    private View view7f080336;
    private View view7f080334;
    private View view7f080349;

    @UiThread
    public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
        // Binds against the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacySetActivity_ViewBinding(final PrivacySetActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Looks the view up once and uses it for both the field and the listener. The message
        // names both, for the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_black, "field 'mRlBlack' and method 'onClick'");
        target.mRlBlack = Utils.castView(view, R.id.rl_black, "field 'mRlBlack'", RelativeLayout.class);
        view7f080403 = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly. The
        // activity's isNotFastClick check adds a second guard on top of it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shield, "field 'mRlShield' and method 'onClick'");
        target.mRlShield = Utils.castView(view, R.id.rl_shield, "field 'mRlShield'", RelativeLayout.class);
        view7f080409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is needed only for its click, so it is kept here and never assigned to a
        // field of the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f080332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_manage, "method 'onClick'");
        view7f080336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jurisdiction, "method 'onClick'");
        view7f080334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
        view7f080349 = view;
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
        PrivacySetActivity target = this.target;
        // Checking target before anything else makes a repeated unbind fail before any view is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRlBlack = null;
        target.mRlShield = null;

        // Every kept view is non-null here, because findRequiredView throws during construction
        // rather than return null.
        view7f080403.setOnClickListener(null);
        view7f080403 = null;
        view7f080409.setOnClickListener(null);
        view7f080409 = null;
        view7f080332.setOnClickListener(null);
        view7f080332 = null;
        view7f080336.setOnClickListener(null);
        view7f080336 = null;
        view7f080334.setOnClickListener(null);
        view7f080334 = null;
        view7f080349.setOnClickListener(null);
        view7f080349 = null;
    }
}
