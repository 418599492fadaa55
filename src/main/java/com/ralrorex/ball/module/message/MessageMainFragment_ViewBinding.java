/*
 * Connects MessageMainFragment's tab layout field and sends clicks on the more button to its
 * onClick through a debouncing listener; unbind clears both and throws if it is called a second
 * time.
 */
package com.ralrorex.ball.module.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.flyco.tablayout.CommonTabLayout;

public class MessageMainFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MessageMainFragment target;

    private View ivMoreMessageMainView;

    @UiThread
    public MessageMainFragment_ViewBinding(final MessageMainFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view is not a CommonTabLayout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_message_main, "field 'mTabLayout'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_more_message_main, "method 'onClick'");
        ivMoreMessageMainView = view;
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
        MessageMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;

        // Detaching the listener releases the fragment held by the anonymous click class.
        ivMoreMessageMainView.setOnClickListener(null);
        ivMoreMessageMainView = null;
    }
}
