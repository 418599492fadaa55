/*
 * Binds each RaceSelect cell of the nested competition grid with its name and check state, and
 * registers child clicks on iv_check and tv_name, which RaceSelectListAdapter handles by flipping
 * the entry's select flag and redrawing this cell.
 */
package com.ralrorex.ball.module.race.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceSelect;

import java.util.List;

public class RaceSelectListItemAdapter extends BaseQuickAdapter<RaceSelect, BaseViewHolder> {

    public RaceSelectListItemAdapter(int layoutResId, @Nullable List<RaceSelect> data) {
        super(layoutResId, data);
    }

    public int currentPos = 0;

    @Override
    protected void convert(BaseViewHolder helper, RaceSelect item) {
        // A null entry returns early, so the recycled cell keeps its previous text and check
        // state.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.competitionName);
        helper.getView(R.id.iv_check).setSelected(item.select);
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.tv_name);
    }

}
