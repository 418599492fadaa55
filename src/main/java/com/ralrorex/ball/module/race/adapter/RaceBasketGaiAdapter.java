/*
 * Binds one row of a two-sided comparison list: each TeamSvgListBean supplies a title plus home
 * and away value strings, and its max field picks which side's value gets the accent colour, with
 * 0 marking both sides.
 */
package com.ralrorex.ball.module.race.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.TeamSvgListBean;

import java.util.List;

/**
 * Description 篮球详情概率adapter
 */
public class RaceBasketGaiAdapter extends BaseQuickAdapter<TeamSvgListBean, BaseViewHolder> {

    public RaceBasketGaiAdapter(int layoutResId, @Nullable List<TeamSvgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSvgListBean item) {
        if (item == null) {
            return;
        }
        TextView tv_zhu_rate, tv_ke_rate, tv_title_rate;
        tv_zhu_rate = helper.getView(R.id.tv_zhu_rate);
        tv_ke_rate = helper.getView(R.id.tv_ke_rate);
        tv_title_rate = helper.getView(R.id.tv_title_rate);
        tv_zhu_rate.setText(item.zhuValue);
        tv_ke_rate.setText(item.keValue);
        tv_title_rate.setText(item.title);
        // max 1 or 0 gives the home value the first colour; any other value, such as 2, leaves it
        // in the second colour.
        tv_zhu_rate.setTextColor(item.max == 1 || item.max == 0 ? Color.parseColor("#FFF35D6B") : Color.parseColor("#ff222222"));
        // Mirror rule for the away value: max 2 or 0 accents it, so max 0 accents both sides and a
        // value outside 0 to 2 accents neither.
        tv_ke_rate.setTextColor(item.max == 2 || item.max == 0 ? Color.parseColor("#FFF35D6B") : Color.parseColor("#ff222222"));

    }
}
