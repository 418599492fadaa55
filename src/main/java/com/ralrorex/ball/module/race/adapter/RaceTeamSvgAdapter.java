/*
 * Binds one team-statistics row. The first five adapter positions show two opposing bars with raw
 * values, and every later position shows a pair of percentages. Empty zhu and ke values are
 * replaced with "0" on the bean itself before any parsing. Both modes give the larger side the
 * first colour, and on a tie both sides get it. In bar mode the scale is the larger value rounded
 * up to a multiple of ten, with a minimum of 20.
 */
package com.ralrorex.ball.module.race.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.TeamSvgListBean;

import java.util.List;

public class RaceTeamSvgAdapter extends BaseQuickAdapter<TeamSvgListBean, BaseViewHolder> {

    public RaceTeamSvgAdapter(int layoutResId, @Nullable List<TeamSvgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSvgListBean item) {
        if(item==null){
            return;
        }
        LinearLayout layout=helper.getView(R.id.ll_item);
        LinearLayout layout_rate=helper.getView(R.id.ll_item_rate);

        TextView zhu=helper.getView(R.id.tv_zhu);
        TextView ke=helper.getView(R.id.tv_ke);
        TextView title=helper.getView(R.id.tv_title);
        TextView zhu_rate=helper.getView(R.id.tv_zhu_rate);
        TextView ke_rate=helper.getView(R.id.tv_ke_rate);
        TextView title_rate=helper.getView(R.id.tv_title_rate);

        // Because the value is written back to the bean, a later rebind of the same item sees "0"
        // rather than an empty string; both values must otherwise parse as doubles.
        item.zhuValue = TextUtils.isEmpty(item.zhuValue)?"0":item.zhuValue;
        item.keValue = TextUtils.isEmpty(item.keValue)?"0":item.keValue;

        if(helper.getAdapterPosition()<5){
            layout.setVisibility(View.VISIBLE);
            layout_rate.setVisibility(View.GONE);
            zhu.setText(item.zhuValue);
            ke.setText(item.keValue);
            title.setText(item.title);

            zhu.setTextColor(Double.parseDouble(item.zhuValue)>=Double.parseDouble(item.keValue)?Color.parseColor("#FFF35D6B"):Color.parseColor("#ff222222"));
            ke.setTextColor(Double.parseDouble(item.zhuValue)<=Double.parseDouble(item.keValue)?Color.parseColor("#FFF35D6B"):Color.parseColor("#ff222222"));

            SeekBar sb_ke=helper.getView(R.id.sb_ke);
            SeekBar sb_zhu=helper.getView(R.id.sb_zhu);
            // Takes the larger of the two values and truncates it to an int, so 37.5 against 12
            // gives 37, which the rounding below turns into 40.
            int max=(int)Double.parseDouble(Double.parseDouble(item.zhuValue)>Double.parseDouble(item.keValue)?item.zhuValue:item.keValue);

            if(max<20){
                max = 20;
            }else if(max%10!=0){
                max = (max/10+1)*10;
            }

            // widen the scale when a value still exceeds the rounded maximum
            if(max>=Double.parseDouble(item.zhuValue)&&max>=Double.parseDouble(item.keValue)){

            }else{
                // For example, 30.5 truncates to 30, which is already a multiple of ten and so is
                // not rounded, yet 30.5 exceeds it, so the scale becomes 40.
                max = max+10;
            }

            // The zhu bar is inverted, taking 100 minus its share so it mirrors sb_ke; zhu 37.5 on
            // a scale of 40 gives 93.75, truncated to 93, for a progress of 7.
            sb_zhu.setProgress(100-(int)(Double.parseDouble(item.zhuValue)*100/max));
            sb_ke.setProgress((int)(Double.parseDouble(item.keValue)*100/max));
        }else{
            layout.setVisibility(View.GONE);
            layout_rate.setVisibility(View.VISIBLE);

            zhu_rate.setText(item.zhuValue+"%");
            ke_rate.setText(item.keValue+"%");
            title_rate.setText(item.title);

            zhu_rate.setTextColor(Double.parseDouble(item.zhuValue)>=Double.parseDouble(item.keValue)?Color.parseColor("#FFF35D6B"):Color.parseColor("#ff222222"));
            ke_rate.setTextColor(Double.parseDouble(item.zhuValue)<=Double.parseDouble(item.keValue)?Color.parseColor("#FFF35D6B"):Color.parseColor("#ff222222"));
        }
    }
}
