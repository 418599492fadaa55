/*
 * Binds RaceStats rows as home/away stat lines, each labelled with the race_stats entry at index
 * item.type. Rows are styled in groups of three by adapter position, with rounded top corners, a
 * flat middle and rounded bottom corners followed by a thicker divider, so every three consecutive
 * items form one card. Each value is shown green when above zero and grey otherwise.
 */
package com.ralrorex.ball.module.race.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceStats;
import com.ralrorex.ball.utils.PXUtil;

import java.util.List;

public class RaceTatsAdapter extends BaseQuickAdapter<RaceStats, BaseViewHolder> {
    /**
     * Indexed by item.type, so it needs an entry for every type in the data, e.g. a length of at
     * least 26 when type 25 appears.
     */
    String[] race_stats;

    public RaceTatsAdapter(int layoutResId, @Nullable List<RaceStats> data, String[] race_stats) {
        super(layoutResId, data);
        this.race_stats = race_stats;
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceStats item) {
        if (item == null) {
            return;
        }
        View vv_line = helper.getView(R.id.vv_line);
        ViewGroup.LayoutParams layoutParams = vv_line.getLayoutParams();

        // Only type 25 gets a percent sign, added to both the home and away values.
        helper.setText(R.id.tv_zhu, item.home + (item.type == 25 ? "%" : ""));
        helper.setText(R.id.tv_ke, item.away + (item.type == 25 ? "%" : ""));
        helper.setText(R.id.tv_content, race_stats[item.type]);

        ((TextView) helper.getView(R.id.tv_zhu)).setTextColor(item.home > 0 ? Color.parseColor("#FF00B779") : Color.parseColor("#FFCCCCCC"));
        ((TextView) helper.getView(R.id.tv_ke)).setTextColor(item.away > 0 ? Color.parseColor("#FF00B779") : Color.parseColor("#FFCCCCCC"));
        // The group slot comes from the position alone, e.g. position 5 gives 5 % 3 = 2, the
        // bottom style with the 5dp divider; the grouping lines up only if the data is ordered in
        // threes.
        if (helper.getAdapterPosition() % 3 == 0) {
            //first
            helper.getView(R.id.tv_zhu).setBackgroundResource(R.drawable.shape_race_f6f6f6_left_top_r_5);
            helper.getView(R.id.tv_ke).setBackgroundResource(R.drawable.shape_race_f6f6f6_right_top_r_5);
            // PXUtil.dip2px turns the dp value into pixels for the divider height.
            layoutParams.height = PXUtil.dip2px(1.0F);
        } else if (helper.getAdapterPosition() % 3 == 1) {
            helper.getView(R.id.tv_zhu).setBackgroundResource(R.color.bg_F6F6F6);
            helper.getView(R.id.tv_ke).setBackgroundResource(R.color.bg_F6F6F6);
            layoutParams.height = PXUtil.dip2px(1.0F);
        } else if (helper.getAdapterPosition() % 3 == 2) {
            //last
            helper.getView(R.id.tv_zhu).setBackgroundResource(R.drawable.shape_race_f6f6f6_left_bottom_r_5);
            helper.getView(R.id.tv_ke).setBackgroundResource(R.drawable.shape_race_f6f6f6_right_bottom_r_5);
            layoutParams.height = PXUtil.dip2px(5.0F);
        }
        // The changed params are set back on the view so the new divider height takes effect on
        // recycled rows.
        vv_line.setLayoutParams(layoutParams);
    }
}
