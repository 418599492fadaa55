/*
 * Shows per-player stat columns from the same '^'-separated playerStats string, again reserving
 * adapter position 0 for the ll_title header row.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RacePosition;

import java.util.List;

public class RacePlayerBasketScollAdapter extends BaseQuickAdapter<RacePosition, BaseViewHolder> {


    public RacePlayerBasketScollAdapter(int layoutResId, @Nullable List<RacePosition> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RacePosition position) {
        if (position == null) return;

        helper.getView(R.id.ll_title).setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_content).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

        if (helper.getAdapterPosition() > 0) {

            // Fields are read by fixed index, so playerStats needs at least 14 fields, and fewer
            // throws ArrayIndexOutOfBoundsException. tv_lan joins fields 6, 4 and 5 with slashes,
            // e.g. "3/8/2" when they hold 3, 8 and 2.
            String[] stats = position.playerStats.split("\\^");

            helper.setText(R.id.tv_time, stats[0])
                    .setText(R.id.tv_de, stats[13])
                    .setText(R.id.tv_zhu, stats[7])
                    .setText(R.id.tv_qiang, stats[8])
                    .setText(R.id.tv_gai, stats[9])
                    .setText(R.id.tv_shi, stats[10])
                    .setText(R.id.tv_fan, stats[11])
                    .setText(R.id.tv_lan, (stats[6] + "/" + stats[4] + "/" + stats[5]));
        }
    }
}
