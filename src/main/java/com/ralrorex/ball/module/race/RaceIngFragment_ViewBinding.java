/*
 * Binds the views of a RaceIngFragment's layout into its fields, and routes taps on ll_word and
 * ll_important to the fragment's onViewClicked through debouncing listeners. The constructor must
 * run first; unbind then clears every bound field and both listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RaceIngFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private RaceIngFragment target;

    @UiThread
    public RaceIngFragment_ViewBinding(RaceIngFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from source or the view is not the given class.
        target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", RecyclerView.class);
        target.ry_word = Utils.findRequiredViewAsType(source, R.id.ry_word, "field 'ry_word'", RecyclerView.class);
        target.ry_important = Utils.findRequiredViewAsType(source, R.id.ry_important, "field 'ry_important'", RecyclerView.class);
        target.tv_zhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tv_zhu'", TextView.class);
        target.tv_ke = Utils.findRequiredViewAsType(source, R.id.tv_ke, "field 'tv_ke'", TextView.class);
        target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
        target.tv_important = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'tv_important'", TextView.class);
        target.iv_zhu = Utils.findRequiredViewAsType(source, R.id.iv_zhu, "field 'iv_zhu'", ImageView.class);
        target.iv_ke = Utils.findRequiredViewAsType(source, R.id.iv_ke, "field 'iv_ke'", ImageView.class);
        // This view is both a field and a click source, so it is looked up as a plain View, kept
        // for the listener, and cast separately for the typed field.
        View view = Utils.findRequiredView(source, R.id.ll_word, "field 'll_word' and method 'onViewClicked'");
        target.ll_word = Utils.castView(view, R.id.ll_word, "field 'll_word'", LinearLayout.class);
        // Kept so that unbind can detach this click listener.
        view2 = view;
        // The debouncing listener drops rapid repeat taps before forwarding the tapped view to the
        // fragment's single click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for the second clickable layout, whose reference goes
        // into view3.
        view = Utils.findRequiredView(source, R.id.ll_important, "field 'll_important' and method 'onViewClicked'");
        target.ll_important = Utils.castView(view, R.id.ll_important, "field 'll_important'", LinearLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two selection indicators are bound as plain View, so no cast is made.
        target.vv_word_select = Utils.findRequiredView(source, R.id.vv_word_select, "field 'vv_word_select'");
        target.vv_important_select = Utils.findRequiredView(source, R.id.vv_important_select, "field 'vv_important_select'");
        target.page_refreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'page_refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first while the old target's fields are still
        // reachable.
        RaceIngFragment target2 = target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            target2.ry_data = null;
            target2.ry_word = null;
            target2.ry_important = null;
            target2.tv_zhu = null;
            target2.tv_ke = null;
            target2.tv_word = null;
            target2.tv_important = null;
            target2.iv_zhu = null;
            target2.iv_ke = null;
            target2.ll_word = null;
            target2.ll_important = null;
            target2.vv_word_select = null;
            target2.vv_important_select = null;
            target2.page_refreshLayout = null;
            // Listeners are removed before the references are dropped so the detached layouts no
            // longer call back into the fragment.
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
        }
    }

    /**
     * Hold the two clickable layouts between construction and unbind; both are null after unbind.
     */
    private View view2;
    private View view3;
}
