/*
 * Binds UserInfoSetActivity's view fields to the views found in a source view and forwards taps on
 * nine of them to its onClick. The constructor looks up each id with a required lookup, so a
 * missing id fails binding right there instead of leaving a null field. Each clickable view is
 * also kept in its own view7f0d field so unbind can detach exactly the listeners it set. unbind
 * nulls the fields, removes those listeners and releases the target. It works only once.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

/**
 * Wires UserInfoSetActivity with 19 field bindings and 9 click listeners, all routed to
 * target.onClick.
 */
public class UserInfoSetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already undone.
     */
    private UserInfoSetActivity target;

    /**
     * One field per view given a click listener, kept only so unbind can detach it.
     */
    private View view7f0d01b6;
    private View view7f0d01bc;
    private View view7f0d01be;
    private View view7f0d01bf;
    private View view7f0d00c2;
    private View view7f0d01c1;
    private View view7f0d01c2;
    private View view7f0d01c0;
    private View view7f0d01b9;

    @UiThread
    public UserInfoSetActivity_ViewBinding(UserInfoSetActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoSetActivity_ViewBinding(final UserInfoSetActivity target, View source) {
        this.target = target;

        View view;
        // Found and cast in one step; a view of another type fails the cast, with the field named
        // in the message.
        target.iv_level_bg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'iv_level_bg'", ImageView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        // Takes two steps because the same view is stored in a field and used as a click source;
        // the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept so unbind can remove this listener.
        view7f0d00c2 = view;
        // The debouncing listener drops a second tap that comes before its posted reset runs. It
        // then hands the view to onClick, which tells the targets apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user' and method 'onClick'");
        target.rl_user = Utils.castView(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
        view7f0d01b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        // Only the row is bound here; its icon iv_message_top below takes the taps.
        target.mRlMessageTop = Utils.findRequiredViewAsType(source, R.id.rl_message_top, "field 'mRlMessageTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'mIvMessageTop' and method 'onClick'");
        target.mIvMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'mIvMessageTop'", ImageView.class);
        view7f0d01bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As with the top row, the no-disturbing row is a plain field and its icon takes the tap.
        target.mRlMessageNoDisturbing = Utils.findRequiredViewAsType(source, R.id.rl_message_no_disturbing, "field 'mRlMessageNoDisturbing'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_message_no_disturbing, "field 'mIvMessageNoDisturbing' and method 'onClick'");
        target.mIvMessageNoDisturbing = Utils.castView(view, R.id.iv_message_no_disturbing, "field 'mIvMessageNoDisturbing'", ImageView.class);
        view7f0d01be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here the whole clear-chat row is the click target, not an icon.
        view = Utils.findRequiredView(source, R.id.rl_clear_chat, "field 'mRlClearChat' and method 'onClick'");
        target.mRlClearChat = Utils.castView(view, R.id.rl_clear_chat, "field 'mRlClearChat'", RelativeLayout.class);
        view7f0d01c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The block icon takes taps; its row mRlBlack is bound after it as a plain field.
        view = Utils.findRequiredView(source, R.id.iv_black, "field 'mIvBlack' and method 'onClick'");
        target.mIvBlack = Utils.castView(view, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
        view7f0d01bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlBlack = Utils.findRequiredViewAsType(source, R.id.rl_black, "field 'mRlBlack'", RelativeLayout.class);
        // The report row is another whole-row click target.
        view = Utils.findRequiredView(source, R.id.rl_report, "field 'mRlReport' and method 'onClick'");
        target.mRlReport = Utils.castView(view, R.id.rl_report, "field 'mRlReport'", RelativeLayout.class);
        view7f0d01c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_delete is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view7f0d01c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The remark row is the last click target.
        view = Utils.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark' and method 'onClick'");
        target.mRlRemark = Utils.castView(view, R.id.rl_remark, "field 'mRlRemark'", RelativeLayout.class);
        view7f0d01b9 = view;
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
        // The field is copied and cleared first, so a second unbind finds null and throws.
        UserInfoSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use these fields after this point; each one is now null.
        target.iv_level_bg = null;
        target.mTvLevel = null;
        target.mIvBack = null;
        target.mIvIcon = null;
        target.rl_user = null;
        target.mTvName = null;
        target.tv_remark = null;
        target.mIvSex = null;
        target.mRlMessageTop = null;
        target.mIvMessageTop = null;
        target.mRlMessageNoDisturbing = null;
        target.mIvMessageNoDisturbing = null;
        target.mRlClearChat = null;
        target.mIvBlack = null;
        target.mRlBlack = null;
        target.mRlReport = null;
        target.mTvDelete = null;
        target.mTvTitle = null;
        target.mRlRemark = null;

        // Each listener holds the target, so removing them keeps the views from keeping the
        // activity reachable.
        view7f0d01b6.setOnClickListener(null);
        view7f0d01b6 = null;
        view7f0d01bc.setOnClickListener(null);
        view7f0d01bc = null;
        view7f0d01be.setOnClickListener(null);
        view7f0d01be = null;
        view7f0d01bf.setOnClickListener(null);
        view7f0d01bf = null;
        view7f0d00c2.setOnClickListener(null);
        view7f0d00c2 = null;
        view7f0d01c1.setOnClickListener(null);
        view7f0d01c1 = null;
        view7f0d01c2.setOnClickListener(null);
        view7f0d01c2 = null;
        view7f0d01c0.setOnClickListener(null);
        view7f0d01c0 = null;
        view7f0d01b9.setOnClickListener(null);
        view7f0d01b9 = null;
    }
}
