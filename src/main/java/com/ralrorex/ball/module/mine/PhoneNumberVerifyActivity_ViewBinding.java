/*
 * Binds the phone number verification screen's views to fields of a PhoneNumberVerifyActivity and
 * sends clicks on three of them to its single onClick method. The constructor looks up each
 * required view in the source view, casts it to the field's type and assigns it. For the three
 * clickable views it also keeps the view in a private field, so unbind can later detach the
 * listener. unbind clears the target's fields and those listeners, and it may succeed only once
 * per binding.
 */
package com.ralrorex.ball.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.ralrorex.ball.custom_view.PasswordUnderLineEditTextFour;

public class PhoneNumberVerifyActivity_ViewBinding implements Unbinder {
    private PhoneNumberVerifyActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners. Each is non-null
     * after the constructor and null after unbind.
     */
    private View view2131297172;
    private View view2131297170;
    private View view2131297559;

    @UiThread
    public PhoneNumberVerifyActivity_ViewBinding(PhoneNumberVerifyActivity target) {
        // Binds against the activity window's decor view, so the activity's content view must
        // already be set. Otherwise findRequiredView finds no view and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneNumberVerifyActivity_ViewBinding(final PhoneNumberVerifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source. The text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131297170 = view;
        // ButterKnife's debouncing listener swallows a click that follows another too quickly, so
        // a double tap reaches onClick once. The back button, count-down text and next button all
        // share target.onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        // findRequiredViewAsType also checks the type. It throws if the code view in the layout is
        // not a PasswordUnderLineEditTextFour.
        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.code, "field 'mEtVerify'", PasswordUnderLineEditTextFour.class);
        view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onClick'");
        target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        view2131297559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", LinearLayout.class);
        view2131297172 = view;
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
        PhoneNumberVerifyActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvPhoneNumber = null;
        target.mEtVerify = null;
        target.mTvCountDown = null;
        target.mTvNext = null;

        // Removing each listener drops the view's reference to the activity through the anonymous
        // listener.
        view2131297170.setOnClickListener(null);
        view2131297170 = null;
        view2131297559.setOnClickListener(null);
        view2131297559 = null;
        view2131297172.setOnClickListener(null);
        view2131297172 = null;
    }
}
