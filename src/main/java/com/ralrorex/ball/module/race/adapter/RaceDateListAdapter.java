/*
 * Binds one date tab in a horizontal strip, sizing each cell to a fifth of the screen width and
 * marking the cell whose adapter position equals currentPos as selected.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceDateBean;
import com.module.tools.util.ScreenUtils;

import java.util.List;

/**
 * Description 赛事日期常规adapter
 */
public class RaceDateListAdapter extends BaseQuickAdapter<RaceDateBean, BaseViewHolder> {
    /**
     * Index of the highlighted date; the owner changes it and must rebind, e.g. with
     * notifyDataSetChanged, for the highlight to move.
     */
    public int currentPos = 0;

    public RaceDateListAdapter(int layoutResId, @Nullable List<RaceDateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceDateBean item) {
        if (item == null) {
            return;
        }
        ViewGroup.LayoutParams lp = helper.getView(R.id.ll_date).getLayoutParams();
        // Five cells per screen width; on a 1080-pixel screen each cell is 216 pixels, with any
        // fraction dropped by the int cast.
        double dou_width = ScreenUtils.getScreenWidth(mContext) / 5.0;
        lp.width = (int) dou_width;
        helper.getView(R.id.ll_date).setLayoutParams(lp);
        TextView tv_date = helper.getView(R.id.tv_date);
        tv_date.setText(item.showDate + "\n" + item.week);
        View vv_select = helper.getView(R.id.vv_select);
        if (currentPos == helper.getAdapterPosition()) {
            tv_date.setSelected(true);
            vv_select.setVisibility(View.VISIBLE);
        } else {
            tv_date.setSelected(false);
            vv_select.setVisibility(View.INVISIBLE);
        }
    }
}
