/*
 * Binds RaceBean rows into a recent-matches table: position 0 is a header of fixed grey labels,
 * and each later row shows the match date, home and away team names, and the gap between that
 * match's time and the adapter's matchTime. Colours and text sizes are set again on every bind
 * because holders are recycled, and matchTime must be set before data rows are bound.
 */
package com.ralrorex.ball.module.race.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.module.tools.util.TimeUtils;

import java.util.List;

public class RaceRecentlyAdapter extends BaseQuickAdapter<RaceBean, BaseViewHolder> {
    /**
     * A timestamp string that has "000" appended before it is passed to TimeUtils.dateDiff2, the
     * same scaling applied to each item's matchTime.
     */
    public String matchTime;

    public RaceRecentlyAdapter(int layoutResId, @Nullable List<RaceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceBean item) {
        if (item == null) {
            return;
        }
        LinearLayout mLlItem = helper.getView(R.id.ll_item);
        TextView mTvDate = helper.getView(R.id.tv_date);
        TextView mTvKe = helper.getView(R.id.tv_ke);
        TextView mTvZhu = helper.getView(R.id.tv_zhu);
        TextView mTvJian = helper.getView(R.id.tv_jian);
        TextView mTvVs = helper.getView(R.id.tv_vs);

        // The header uses the 15sp dimension and data rows the 13sp one; sizes are in pixels, so
        // COMPLEX_UNIT_PX is used.
        mTvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        mTvKe.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        mTvZhu.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        mTvJian.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));

        if (helper.getAdapterPosition() == 0) {
            mLlItem.setBackgroundResource(R.drawable.shape_f6f6f6_top_r_5);
            mTvDate.setTextColor(Color.parseColor("#FF666666"));
            mTvDate.setText("日期/比赛");
            mTvZhu.setTextColor(Color.parseColor("#FF666666"));
            mTvZhu.setText("主队");
            mTvKe.setTextColor(Color.parseColor("#FF666666"));
            mTvKe.setText("客队");
            mTvJian.setTextColor(Color.parseColor("#FF666666"));
            mTvJian.setText("间隔");
            // A fully transparent colour keeps the vs cell's space in the header row without
            // showing it; data rows set it to grey, and the text itself is set on every row below.
            mTvVs.setTextColor(Color.parseColor("#00000000"));
        } else {
            mLlItem.setBackgroundResource(helper.getAdapterPosition() == getData().size() - 1 ? R.drawable.shape_white_bottom_r5 : R.drawable.shape_white_bottom_r5_2);
            mTvDate.setTextColor(Color.parseColor("#FF222222"));
            // The item's matchTime is formatted as year-month-day for the first column.
            mTvDate.setText(TimeUtils.timeStamp2Date(item.matchTime, "yyyy-MM-dd"));
            mTvKe.setText(item.awayTeamName);
            mTvKe.setTextColor(Color.parseColor("#FF222222"));
            mTvZhu.setTextColor(Color.parseColor("#FF222222"));
            mTvZhu.setText(item.homeTeamName);
            mTvJian.setTextColor(Color.parseColor("#FF222222"));
            // Both values are scaled by appending "000", e.g. "1234" becomes "1234000", before the
            // difference is computed.
            mTvJian.setText(TimeUtils.dateDiff2(matchTime + "000", item.matchTime + "000"));
            mTvVs.setTextColor(Color.parseColor("#FF999999"));
        }
        mTvVs.setText("vs");
    }
}
