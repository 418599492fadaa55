/*
 * Shows a table of past matches in which the row at adapter position 0 is a header and every later
 * row is one RaceBean. The header row ignores its bean's fields and writes fixed column labels, so
 * the first list element only holds the header's place. It must still be non-null, since a null
 * bean returns before anything is set. ballType decides which corner columns appear, and the last
 * row gets its own bottom background.
 */
package com.ralrorex.ball.module.race.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.module.tools.util.TimeUtils;

import java.util.List;

public class RaceHistoryAdapter extends BaseQuickAdapter<RaceBean, BaseViewHolder> {
    public String matchTime;
    /**
     * Stays 1 when the two-argument constructor is used.
     */
    public int ballType = 1;

    public RaceHistoryAdapter(int layoutResId, @Nullable List<RaceBean> data) {
        super(layoutResId, data);
    }

    public RaceHistoryAdapter(int layoutResId, @Nullable List<RaceBean> data, int ballType){
        super(layoutResId,data);
        this.ballType=ballType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceBean bean) {

        if (bean == null) {
            return;
        }
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout ll_jiao = helper.getView(R.id.ll_jiao);
        // 2 hides ll_jiao, 1 shows ll_jiao and tv_jian, and any other value shows ll_jiao while
        // hiding tv_jian.
        if(ballType==2){
            ll_jiao.setVisibility(View.GONE);
        }else{
            ll_jiao.setVisibility(View.VISIBLE);
        }
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_ke = helper.getView(R.id.tv_ke);
        TextView tv_zhu = helper.getView(R.id.tv_zhu);
        TextView tv_jian = helper.getView(R.id.tv_jian);
        TextView tv_vs = helper.getView(R.id.tv_vs);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_total = helper.getView(R.id.tv_total);
        // Header text is larger: every column uses 15sp at position 0, while data rows use 13sp
        // except tv_jian at 12sp. The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it
        // from being scaled a second time.
        tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        tv_ke.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        tv_zhu.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        tv_jian.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_12sp));
        tv_vs.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        if(ballType==1){
            tv_jian.setVisibility(View.VISIBLE);
        }else{
            tv_jian.setVisibility(View.GONE);
        }
            //表头
            if (helper.getAdapterPosition() == 0) {
                // Every colour, text and visibility is set in both branches because a recycled
                // holder may last have shown the other kind of row.
                ll_item.setBackgroundResource(R.drawable.shape_f6f6f6_top_r_5);
                tv_date.setTextColor(Color.parseColor("#FF666666"));
                tv_date.setText("日期/比赛");
                tv_zhu.setTextColor(Color.parseColor("#FF666666"));
                tv_zhu.setText("主队");
                tv_ke.setTextColor(Color.parseColor("#FF666666"));
                tv_ke.setText("客队");
                tv_jian.setTextColor(Color.parseColor("#FF666666"));
                tv_jian.setText("角球");
                tv_vs.setTextColor(Color.parseColor("#FF666666"));
                tv_vs.setText("比分");
                tv_name.setVisibility(View.GONE);
                tv_total.setVisibility(View.GONE);
            }
            //赛事详情
            else {
                // Only the row at the last data index uses shape_white_bottom_r5, e.g. with 4
                // items position 3 gets it, while positions 1 and 2 get the _2 variant.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    ll_item.setBackgroundResource(R.drawable.shape_white_bottom_r5);
                } else {
                    ll_item.setBackgroundResource(R.drawable.shape_white_bottom_r5_2);
                }
                tv_date.setTextColor(Color.parseColor("#FF222222"));
                // The pattern yyyy-MM-dd shows only the date of the match time.
                tv_date.setText(TimeUtils.timeStamp2Date(bean.matchTime, "yyyy-MM-dd"));
                tv_ke.setText(bean.awayTeamName);
                tv_ke.setTextColor(Color.parseColor("#FF222222"));
                tv_zhu.setTextColor(Color.parseColor("#FF222222"));
                tv_zhu.setText(bean.homeTeamName);
                tv_jian.setTextColor(Color.parseColor("#FF999999"));
                tv_jian.setText(bean.homeCornerScore + "-" + bean.awayCornerScore);
                tv_vs.setTextColor(Color.parseColor("#FF222222"));
                tv_vs.setText(bean.homeScore + "-" + bean.awayScore);
                // The parentheses make the + between the two corner values run before the
                // concatenation with ""; with numeric fields that gives their sum, e.g. 5 and 3
                // show 8 rather than 53.
                tv_total.setText((bean.homeCornerScore + bean.awayCornerScore) + "");
                tv_jian.setText(bean.homeCornerScore + "-" + bean.awayCornerScore);
                tv_name.setText(bean.competitionName);
                tv_name.setVisibility(View.VISIBLE);
                tv_total.setVisibility(View.VISIBLE);
            }
    }

}
