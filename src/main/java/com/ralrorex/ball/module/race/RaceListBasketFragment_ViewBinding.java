/*
 * Looks up eight required views in a RaceListBasketFragment's layout and assigns them to its
 * fields, each checked for its expected class; no listeners are set. unbind nulls those fields and
 * target, so calling it a second time throws IllegalStateException.
 */
package com.ralrorex.ball.module.race;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RaceListBasketFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks bindings that are already cleared.
     */
    private RaceListBasketFragment target;

    @UiThread
    public RaceListBasketFragment_ViewBinding(RaceListBasketFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // view has another class, so all eight ids must exist in the inflated layout.
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data_race, "field 'mRvData'", RecyclerView.class);
        target.rv_data_race_daily = Utils.findRequiredViewAsType(source, R.id.rv_data_race_daily, "field 'rv_data_race_daily'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_race_home_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_daily = Utils.findRequiredViewAsType(source, R.id.ll_daily, "field 'll_daily'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the fragment reachable while target is cleared first.
        RaceListBasketFragment target2 = target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the fields makes any later unbind call take the exception
            // branch.
            target = null;
            target2.mRvData = null;
            target2.rv_data_race_daily = null;
            target2.empty = null;
            target2.tv_empty_text = null;
            target2.ivEmptyIcon = null;
            target2.iv_refresh = null;
            target2.mRefreshLayout = null;
            target2.ll_daily = null;
        }
    }
}
