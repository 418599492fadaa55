/*
 * Lays out a timeline of grouped match events. Each RaceIncidentsList gets a time label, and its
 * sub-incidents become RaceImportLeftView or RaceImportRightView children according to their side.
 * Each row except the last also gets a connector line sized from its sub-incidents. race_stats is
 * a label table indexed by incident type and is shared with every child view.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.custom_view.RaceImportLeftView;
import com.ralrorex.ball.custom_view.RaceImportRightView;
import com.ralrorex.ball.model.bean.main.RaceIncidentsList;
import com.module.tools.util.PXUtil;

import java.util.List;

public class RaceImportantAdapter extends BaseQuickAdapter<RaceIncidentsList, BaseViewHolder> {

    /**
     * Indexed by incident type, so any type it is looked up with must be a valid, non-negative
     * index.
     */
    String[] race_stats;

    public RaceImportantAdapter(int layoutResId, @Nullable List<RaceIncidentsList> data, String[] race_stats) {
        super(layoutResId, data);
        this.race_stats = race_stats;
    }

    @Override
    protected void convert(BaseViewHolder holder, RaceIncidentsList bean) {
        if (bean == null) {
            return;
        }
        LinearLayout ll_left = holder.getView(R.id.ll_left);
        LinearLayout ll_right = holder.getView(R.id.ll_right);
        TextView tv_time = holder.getView(R.id.tv_time);
        View vv_line = holder.getView(R.id.vv_line);
        ViewGroup.LayoutParams layoutParams = vv_line.getLayoutParams();
        // Type -1 gets a fixed start label instead of a time; otherwise the race_stats label is
        // appended only for position 0 groups, so other positions never index race_stats here.
        if(bean.type==-1){
            tv_time.setText("比赛开始");
        }else{
            tv_time.setText(bean.time+"’ "+(bean.position==0?race_stats[bean.type]:""));
        }
        tv_time.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps both columns taking up their space.
        if(bean.position==0){
            ll_left.setVisibility(View.INVISIBLE);
            ll_right.setVisibility(View.INVISIBLE);
        }else{
            // Old children are removed first, because holders are recycled and the views would
            // otherwise pile up on each bind.
            ll_left.removeAllViews();
            ll_right.removeAllViews();

            for(int i=0;i<bean.mRaceIncidentsList.size();i++){
                // Position 1 goes left and position 2 goes right; any other value adds nothing.
                if(bean.mRaceIncidentsList.get(i).position==1){
                    ll_left.setVisibility(View.VISIBLE);
                    RaceImportLeftView mRaceImportLeftView=new RaceImportLeftView(mContext);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mRaceImportLeftView.setData(bean.mRaceIncidentsList.get(i),race_stats);
                    ll_left.addView(mRaceImportLeftView,layoutParams1);
                }else if(bean.mRaceIncidentsList.get(i).position==2){
                    ll_right.setVisibility(View.VISIBLE);
                    RaceImportRightView mRaceImportRightView=new RaceImportRightView(mContext);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mRaceImportRightView.setData(bean.mRaceIncidentsList.get(i),race_stats);
                    ll_right.addView(mRaceImportRightView,layoutParams1);
                }
            }
        }
        // Every row except the last draws the line. Its height sums 80dp per type 9 entry, 20dp
        // per position 0 entry and 40dp per other entry, plus 15dp, e.g. one type 9 and two
        // position 1 entries give 160 + 15. mRaceIncidentsList must be non-null here, even for
        // position 0 groups.
        if(holder.getAdapterPosition()+1<getData().size()){
            vv_line.setVisibility(View.VISIBLE);
            int h=0;
            for(int i=0;i<bean.mRaceIncidentsList.size();i++){
                if(bean.mRaceIncidentsList.get(i).type==9){//换人
                    h+=80;
                }else{
                    h+=bean.mRaceIncidentsList.get(i).position==0?20:40;
                }
            }
            layoutParams.height= PXUtil.dip2px(h)+PXUtil.dip2px(15);
            vv_line.setLayoutParams(layoutParams);
        }else{
            vv_line.setVisibility(View.GONE);
        }
    }

}
