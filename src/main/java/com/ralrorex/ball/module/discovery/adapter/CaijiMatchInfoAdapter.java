/*
 * Binds ReportInfo rows for a list: a match header block plus up to four option sections, each
 * filled from its own MatchInfo. convert fills the header when matchInfo exists, hides all four
 * sections, and then shows only those whose source is present, handing each to one private setter.
 * Every setter follows the same recipe: when isOffer is 0 it shows a row of three option cells
 * built from p1, p2 and p3, otherwise it shows an info placeholder instead. The public hasPay flag
 * is read by all setters and decides whether option highlights and result ticks appear at all.
 */
package com.ralrorex.ball.module.discovery.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.MatchInfo;
import com.ralrorex.ball.model.bean.main.ReportInfo;
import com.module.tools.util.TimeUtils;

import java.util.List;

/**
 * Row binder whose output depends on both the item and the hasPay flag, so the same item can
 * render differently before and after the flag changes.
 */
public class CaijiMatchInfoAdapter extends BaseQuickAdapter<ReportInfo, BaseViewHolder> {
    /**
     * Read on every bind by all four setters: an option gets the highlight colors only when its
     * status is 1 and this is true, and its tick icon only when its result is 1 and this is true.
     * A change affects only rows bound afterwards, so rows already on screen must be rebound to
     * show it.
     */
    public boolean hasPay;

    /**
     * Stored by the constructor; the label computed in convert is a separate local variable with
     * the same name.
     */
    int type;

    /**
     * The row layout must contain every view id looked up in convert and the setters, since each
     * is fetched by id and used at once.
     */
    public CaijiMatchInfoAdapter(int layoutResId, @Nullable List<ReportInfo> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * A null item returns at once, so the recycled view keeps whatever the previous row bound into
     * it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReportInfo item) {
        if (item == null) {
            return;
        }
        if (item.matchInfo != null) {
            helper.getView(R.id.ll_match_info).setVisibility(View.VISIBLE);
            String type;
            // Only a ballType 1 report whose matchType is not 1 gets a specific label: 让球 for
            // matchType 2, 北单 for 4 and 大小球 for anything else; every other case, including any
            // ballType 2 report, reads 竞彩. For example, ballType 1 with matchType 3 gives 大小球, and
            // ballType 1 with matchType 1 gives 竞彩.
            if(item.matchInfo.ballType==1&&item.matchType!=1){
                if(item.matchType==2) {

                   type =  "让球";
                }else if(item.matchType==4) {
                    type =  "北单";
                }else {
                    type = "大小球";
                }
            }else {
                type =  "竞彩";
            }

            helper.setText(R.id.tv_race_type, type);
            // The follow icon is drawn selected only when isFollow is 1; clicks on it and on the
            // whole header go to the adapter's item-child click listener, which tells them apart
            // by view id.
            helper.getView(R.id.iv_warning).setSelected(item.isFollow==1);
            helper.addOnClickListener(R.id.iv_warning);
            helper.addOnClickListener(R.id.ll_match_info);
            // The title joins an optional colorNum plus a space, this formatted start time and the
            // competition name; a null colorNum drops the prefix, so the title begins with the
            // time.
            String matchTime = TimeUtils.timeStamp2Date(item.matchInfo.matchTime, "MM-dd HH:mm");
            // 场次 时间 联赛
            helper.setText(R.id.tv_race_title,(item.colorNum==null?"":item.colorNum+" ")+matchTime+" "+item.matchInfo.competitionName);
            helper.setText(R.id.tv_zhu, item.matchInfo.homeTeamName);
            helper.setText(R.id.tv_ke, item.matchInfo.awayTeamName);
            ImageLoad.loadImageCircle(mContext, item.matchInfo.awayTeamLogo, (ImageView)helper.getView(R.id.iv_ke));
            ImageLoad.loadImageCircle(mContext, item.matchInfo.homeTeamLogo, (ImageView)helper.getView(R.id.iv_zhu));
            // The score replaces VS only for statusId 8 when ballType is 1, or statusId 10 when
            // ballType is 2; for example, ballType 2 with statusId 8 still shows VS.
            if((item.matchInfo.statusId==8&&item.matchInfo.ballType==1)||(item.matchInfo.statusId==10&&item.matchInfo.ballType==2)) {
                helper.setText(R.id.tv_race_result, item.matchInfo.homeScore + " - " + item.matchInfo.awayScore);
            }else {
                helper.setText(R.id.tv_race_result, "VS");
            }
        }else {
            // Hiding the header does not stop the sections below, which are handled independently
            // of matchInfo.
            helper.getView(R.id.ll_match_info).setVisibility(View.GONE);
        }
        // All four sections are hidden first because rows are recycled; each setter turns only its
        // own section back on, so a section whose source is missing stays hidden instead of
        // showing the previous row's data.
        helper.getView(R.id.ll_jc).setVisibility(View.GONE);
        helper.getView(R.id.ll_rq).setVisibility(View.GONE);
        helper.getView(R.id.ll_dx).setVisibility(View.GONE);
        helper.getView(R.id.ll_sf).setVisibility(View.GONE);
        // The list must be non-empty because setJingcaiData reads its first entry without a size
        // check.
        if(item.matchInfo1!=null&&item.matchInfo1.size()>0) {
            setJingcaiData(helper, item);
        }
        if(item.matchInfo2!=null) {
            setRangqiuData(helper, item.matchInfo2);
        }
        if(item.matchInfo3!=null) {
            setDxData(helper, item.matchInfo3);
        }
        if(item.matchInfo4!=null) {
            setShengfuData(helper, item.matchInfo4);
        }
    }

    /**
     * With isOffer 0, the point goes into sf_tv_1 and three option cells each show name, a
     * newline, then value from p1, p2 and p3; any other isOffer hides the row and the point and
     * shows dx_sf_info_1 instead. A cell gets the highlight background and text colors only for
     * status 1 with hasPay true; for example, status 1 with hasPay false keeps the default pair.
     */
    private void setShengfuData(BaseViewHolder helper, MatchInfo item) {
        helper.getView(R.id.ll_sf).setVisibility(View.VISIBLE);
        if(item.isOffer==0) {
            helper.getView(R.id.ll_sf_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.sf_tv_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.dx_sf_info_1).setVisibility(View.GONE);
            // Concatenating with an empty string turns the point into text, so the CharSequence
            // overload of setText is the one called.
            helper.setText(R.id.sf_tv_1,""+item.point);
            TextView sf_tv_2 = helper.getView(R.id.sf_tv_2);
            helper.setText(R.id.sf_tv_2, item.p1.name + "\n" + item.p1.value);
            sf_tv_2.setBackgroundColor(Color.parseColor(item.p1.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            sf_tv_2.setTextColor(Color.parseColor(item.p1.status == 1&&hasPay ? "#FFffff" : "#222222"));
            helper.getView(R.id.iv_sf_tv_2).setVisibility(item.p1.result==1&&hasPay?View.VISIBLE:View.GONE);
            TextView sf_tv_3 = helper.getView(R.id.sf_tv_3);
            helper.setText(R.id.sf_tv_3, item.p2.name + "\n" + item.p2.value);
            helper.getView(R.id.sf_tv_3)
                    .setBackgroundColor(Color.parseColor(item.p2.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_sf_tv_3).setVisibility(item.p2.result==1&&hasPay?View.VISIBLE:View.GONE);
            sf_tv_3.setTextColor(Color.parseColor(item.p2.status == 1&&hasPay ? "#FFffff" : "#222222"));
            TextView sf_tv_4 = helper.getView(R.id.sf_tv_4);
            helper.setText(R.id.sf_tv_4, item.p3.name + "\n" + item.p3.value);
            helper.getView(R.id.sf_tv_4)
                    .setBackgroundColor(Color.parseColor(item.p3.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_sf_tv_4).setVisibility(item.p3.result==1&&hasPay?View.VISIBLE:View.GONE);
            sf_tv_4.setTextColor(Color.parseColor(item.p3.status == 1&&hasPay ? "#FFffff" : "#222222"));
        }else {
            helper.getView(R.id.ll_sf_1).setVisibility(View.GONE);
            helper.getView(R.id.sf_tv_1).setVisibility(View.GONE);
            helper.getView(R.id.dx_sf_info_1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same isOffer switch and cell styling as setShengfuData, but this section has no point cell;
     * an isOffer other than 0 shows dx_tv_info_1 in place of the option row.
     */
    private void setDxData(BaseViewHolder helper, MatchInfo item) {
        helper.getView(R.id.ll_dx).setVisibility(View.VISIBLE);
        if(item.isOffer==0) {
            helper.getView(R.id.ll_dx_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.dx_tv_info_1).setVisibility(View.GONE);
            TextView dx_tv_2 = helper.getView(R.id.dx_tv_2);
            helper.setText(R.id.dx_tv_2, item.p1.name + "\n" + item.p1.value);
            dx_tv_2.setBackgroundColor(Color.parseColor(item.p1.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            dx_tv_2.setTextColor(Color.parseColor(item.p1.status == 1&&hasPay ? "#FFffff" : "#222222"));
            helper.getView(R.id.iv_dx_tv_2).setVisibility(item.p1.result==1&&hasPay?View.VISIBLE:View.GONE);
            TextView dx_tv_3 = helper.getView(R.id.dx_tv_3);
            helper.setText(R.id.dx_tv_3, item.p2.name + "\n" + item.p2.value);
            helper.getView(R.id.dx_tv_3)
                    .setBackgroundColor(Color.parseColor(item.p2.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_dx_tv_3).setVisibility(item.p2.result==1&&hasPay?View.VISIBLE:View.GONE);
            dx_tv_3.setTextColor(Color.parseColor(item.p2.status == 1&&hasPay ? "#FFffff" : "#222222"));
            TextView dx_tv_4 = helper.getView(R.id.dx_tv_4);
            helper.setText(R.id.dx_tv_4, item.p3.name + "\n" + item.p3.value);
            helper.getView(R.id.dx_tv_4)
                    .setBackgroundColor(Color.parseColor(item.p3.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_dx_tv_4).setVisibility(item.p3.result==1&&hasPay?View.VISIBLE:View.GONE);
            dx_tv_4.setTextColor(Color.parseColor(item.p3.status == 1&&hasPay ? "#FFffff" : "#222222"));
        }else {
            helper.getView(R.id.ll_dx_1).setVisibility(View.GONE);
            helper.getView(R.id.dx_tv_info_1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors setDxData for the rq views: three option cells from p1 to p3 when isOffer is 0,
     * otherwise the rq_tv_info_1 placeholder; the tick icons follow the result flags only while
     * hasPay is true.
     */
    private void setRangqiuData(BaseViewHolder helper, MatchInfo item) {
        helper.getView(R.id.ll_rq).setVisibility(View.VISIBLE);
        if(item.isOffer==0) {
            helper.getView(R.id.ll_rq_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.rq_tv_info_1).setVisibility(View.GONE);
            TextView rq_tv_2 = helper.getView(R.id.rq_tv_2);
            helper.setText(R.id.rq_tv_2, item.p1.name + "\n" + item.p1.value);
            rq_tv_2.setBackgroundColor(Color.parseColor(item.p1.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            rq_tv_2.setTextColor(Color.parseColor(item.p1.status == 1&&hasPay ? "#FFffff" : "#222222"));
            helper.getView(R.id.iv_rq_tv_2).setVisibility(item.p1.result==1&&hasPay?View.VISIBLE:View.GONE);
            TextView rq_tv_3 = helper.getView(R.id.rq_tv_3);
            helper.setText(R.id.rq_tv_3, item.p2.name + "\n" + item.p2.value);
            helper.getView(R.id.rq_tv_3)
                    .setBackgroundColor(Color.parseColor(item.p2.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_rq_tv_3).setVisibility(item.p2.result==1&&hasPay?View.VISIBLE:View.GONE);
            rq_tv_3.setTextColor(Color.parseColor(item.p2.status == 1&&hasPay ? "#FFffff" : "#222222"));
            TextView rq_tv_4 = helper.getView(R.id.rq_tv_4);
            helper.setText(R.id.rq_tv_4, item.p3.name + "\n" + item.p3.value);
            helper.getView(R.id.rq_tv_4)
                    .setBackgroundColor(Color.parseColor(item.p3.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_rq_tv_4).setVisibility(item.p3.result==1&&hasPay?View.VISIBLE:View.GONE);
            rq_tv_4.setTextColor(Color.parseColor(item.p3.status == 1&&hasPay ? "#FFffff" : "#222222"));
        }else {
            helper.getView(R.id.ll_rq_1).setVisibility(View.GONE);
            helper.getView(R.id.rq_tv_info_1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills up to two rows from the list: entry 0 drives the first row with point jc_tv_1, entry 1
     * the second row with point jc_tv_11, and any further entries are ignored. The list must hold
     * at least one entry, which convert checks. Both rows use the same isOffer switch and status
     * and result styling as the other setters.
     */
    private void setJingcaiData(BaseViewHolder helper, ReportInfo item) {
        helper.getView(R.id.ll_jc).setVisibility(View.VISIBLE);

        List<MatchInfo> matchInfo1 = item.matchInfo1;
        // First row: isOffer 0 shows the point and options; otherwise the option row and the point
        // hide and jc_tv_info_1 shows.
        if(item.matchInfo1.get(0).isOffer==0) {
            helper.getView(R.id.ll_jc_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.jc_tv_info_1).setVisibility(View.GONE);

                helper.getView(R.id.jc_tv_1).setVisibility(View.VISIBLE);
                helper.setText(R.id.jc_tv_1,""+item.matchInfo1.get(0).point);
            TextView jc_tv2 = helper.getView(R.id.jc_tv_2);
            helper.setText(R.id.jc_tv_2, matchInfo1.get(0).p1.name + "\n" + matchInfo1.get(0).p1.value);
            jc_tv2.setBackgroundColor(Color.parseColor(matchInfo1.get(0).p1.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            jc_tv2.setTextColor(Color.parseColor(matchInfo1.get(0).p1.status == 1&&hasPay ? "#FFffff" : "#222222"));
            helper.getView(R.id.iv_tv_gou_2).setVisibility(matchInfo1.get(0).p1.result==1&&hasPay?View.VISIBLE:View.GONE);
            TextView jc_tv_3 = helper.getView(R.id.jc_tv_3);
            helper.setText(R.id.jc_tv_3, matchInfo1.get(0).p2.name + "\n" + matchInfo1.get(0).p2.value);
            helper.getView(R.id.jc_tv_3)
                    .setBackgroundColor(Color.parseColor(matchInfo1.get(0).p2.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_tv_gou_3).setVisibility(matchInfo1.get(0).p2.result==1&&hasPay?View.VISIBLE:View.GONE);
            jc_tv_3.setTextColor(Color.parseColor(matchInfo1.get(0).p2.status == 1&&hasPay ? "#FFffff" : "#222222"));
            TextView jc_tv_4 = helper.getView(R.id.jc_tv_4);
            helper.setText(R.id.jc_tv_4, matchInfo1.get(0).p3.name + "\n" + matchInfo1.get(0).p3.value);
            helper.getView(R.id.jc_tv_4)
                    .setBackgroundColor(Color.parseColor(matchInfo1.get(0).p3.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
            helper.getView(R.id.iv_tv_gou_4).setVisibility(matchInfo1.get(0).p3.result==1&&hasPay?View.VISIBLE:View.GONE);
            jc_tv_4.setTextColor(Color.parseColor(matchInfo1.get(0).p3.status == 1&&hasPay ? "#FFffff" : "#222222"));
        }else {
            helper.getView(R.id.ll_jc_1).setVisibility(View.GONE);
            helper.getView(R.id.jc_tv_info_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.jc_tv_1).setVisibility(View.GONE);
        }
        // The second row is filled only when a second entry exists, and hidden otherwise.
        if(item.matchInfo1.size()>1) {
            // With a second entry present, isOffer picks between its option row and the
            // jc_tv_info_2 placeholder, so the placeholder appears only for an existing entry
            // whose isOffer is not 0.
            if(matchInfo1.get(1).isOffer==0) {
                helper.getView(R.id.ll_jc_22).setVisibility(View.VISIBLE);
                helper.getView(R.id.jc_tv_info_2).setVisibility(View.GONE);

                    helper.getView(R.id.jc_tv_11).setVisibility(View.VISIBLE);
                    helper.setText(R.id.jc_tv_11,""+item.matchInfo1.get(1).point);
                TextView jc_tv_22 = helper.getView(R.id.jc_tv_22);
                jc_tv_22.setTextColor(Color.parseColor(matchInfo1.get(1).p1.status == 1&&hasPay ? "#FFffff" : "#222222"));
                helper.setText(R.id.jc_tv_22, matchInfo1.get(1).p1.name + "\n" + matchInfo1.get(1).p1.value);
                helper.getView(R.id.jc_tv_22)
                        .setBackgroundColor(Color.parseColor(matchInfo1.get(1).p1.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
                helper.getView(R.id.iv_tv_gou_22).setVisibility(matchInfo1.get(1).p1.result==1&&hasPay?View.VISIBLE:View.GONE);
                TextView jc_tv_33 = helper.getView(R.id.jc_tv_33);
                jc_tv_33.setTextColor(Color.parseColor(matchInfo1.get(1).p2.status == 1&&hasPay ? "#FFffff" : "#222222"));
                helper.setText(R.id.jc_tv_33, matchInfo1.get(1).p2.name + "\n" + matchInfo1.get(1).p2.value);
                helper.getView(R.id.jc_tv_33)
                        .setBackgroundColor(Color.parseColor(matchInfo1.get(1).p2.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
                helper.getView(R.id.iv_tv_gou_33).setVisibility(matchInfo1.get(1).p2.result==1&&hasPay?View.VISIBLE:View.GONE);
                TextView jc_tv_44 = helper.getView(R.id.jc_tv_44);
                jc_tv_44.setTextColor(Color.parseColor(matchInfo1.get(1).p3.status == 1&&hasPay ? "#FFffff" : "#222222"));
                helper.setText(R.id.jc_tv_44, matchInfo1.get(1).p3.name + "\n" + matchInfo1.get(1).p3.value);
                helper.getView(R.id.jc_tv_44)
                        .setBackgroundColor(Color.parseColor(matchInfo1.get(1).p3.status == 1&&hasPay ? "#FF00B779" : "#f6f6f6"));
                helper.getView(R.id.iv_tv_gou_44).setVisibility(matchInfo1.get(1).p3.result==1&&hasPay?View.VISIBLE:View.GONE);

            }else {
                helper.getView(R.id.ll_jc_22).setVisibility(View.GONE);
                helper.getView(R.id.jc_tv_11).setVisibility(View.GONE);
                helper.getView(R.id.jc_tv_info_2).setVisibility(View.VISIBLE);
            }

        }else {
            // With a single entry, the second row, its point and its placeholder are all hidden;
            // for example, a list of size 1 leaves only the first row visible.
            helper.getView(R.id.ll_jc_22).setVisibility(View.GONE);
            helper.getView(R.id.jc_tv_11).setVisibility(View.GONE);
            helper.getView(R.id.jc_tv_info_2).setVisibility(View.GONE);
        }
    }
}
