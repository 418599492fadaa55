/*
 * Binds RaceBean entries as a flat list of checkable competitions: each row shows the competition
 * name, marks the check view selected from item.select, and registers iv_check and tv_name as
 * child-click targets so the owner's item-child listener handles taps.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceBean;

import java.util.List;

public class RaceSelectListBasketAdapter extends BaseQuickAdapter<RaceBean, BaseViewHolder> {

    public RaceSelectListBasketAdapter(int layoutResId, @Nullable List<RaceBean> data) {
        super(layoutResId, data);
    }

    public int currentPos = 0;

    @Override
    protected void convert(BaseViewHolder helper, RaceBean item) {
        // Unlike the sibling adapters, a null item hides the row instead of returning, and the
        // visible branch restores VISIBLE because a reused holder may have been hidden.
        if (item != null) {
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, item.competitionName);
            helper.getView(R.id.iv_check).setSelected(item.select);
            helper.addOnClickListener(R.id.iv_check);
            helper.addOnClickListener(R.id.tv_name);
        } else {
            helper.itemView.setVisibility(View.GONE);
        }
    }

}
