/*
 * Binds one match row of a schedule list from a RaceBean: title, team names and circular logos, a
 * score or follow control, a status label and a trailing summary of half-time, penalty and
 * overtime scores. The status array passed in is indexed directly by statusId, so it needs an
 * entry for every id the data can carry. Rows with statusId 2 through 9 get a clock and the
 * current score. Other rows show the kickoff time in the title and either the final score (id 10)
 * or an empty result view whose selected state follows isFollow.
 */
package com.ralrorex.ball.module.race.adapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.module.tools.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 赛事列表adapter
 */
public class RaceBasketListAdapter extends BaseQuickAdapter<RaceBean, BaseViewHolder> {

    Handler mHandler;
    /**
     * Status labels indexed by RaceBean.statusId; an id at or beyond its length throws
     * ArrayIndexOutOfBoundsException while binding.
     */
    String[] arraySoccer;

    Map<Integer, CountDownTimer> mCountDownTimerMap = new HashMap<>();


    public RaceBasketListAdapter(int layoutResId, @Nullable List<RaceBean> data, String[] array) {
        super(layoutResId, data);
        arraySoccer = array;
        mHandler = new Handler();
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceBean item) {
        if (item == null) {
            return;
        }

        TextView tv_teeTime, tv_teeTime_ss;

        tv_teeTime = helper.getView(R.id.tv_teeTime);
        tv_teeTime_ss = helper.getView(R.id.tv_teeTime_ss);


        // Default title; rows outside the 2 to 9 range overwrite it below with the kickoff time as
        // a prefix.
        helper.setText(R.id.tv_race_title, TextUtils.isEmpty(item.stageNameZh) ? item.competitionName : item.competitionName + " " + item.stageNameZh);
        helper.setText(R.id.tv_zhu, item.homeTeamName);
        helper.setText(R.id.tv_ke, item.awayTeamName);
        ImageLoad.loadImageCircle(mContext, item.homeTeamLogo, helper.getView(R.id.iv_zhu));
        ImageLoad.loadImageCircle(mContext, item.awayTeamLogo, helper.getView(R.id.iv_ke));

        if (item.statusId > 1 && item.statusId < 10) {
            tv_teeTime.setVisibility(View.VISIBLE);
            tv_teeTime_ss.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_status).setSelected(true);
            helper.getView(R.id.tv_status).setSelected(true);
            helper.getView(R.id.tv_result).setSelected(true);
            helper.setText(R.id.tv_result, "" + item.homeScore + " - " + item.awayScore);
            helper.getView(R.id.tv_result).setBackgroundResource(R.color.transparent);
            // With two periods the label only separates ids 2 and 3 from ids 4 to 9; otherwise the
            // label comes from the status array.
            if (item.periodCount == 2) {
                helper.setText(R.id.tv_status, item.statusId < 4 ? "上半场" : "下半场");
            } else {
                helper.setText(R.id.tv_status, arraySoccer[item.statusId]);
            }

            tv_teeTime.setText(TimeUtils.second2Date4(item.remainingTime));
            tv_teeTime_ss.setText("′");
            // The separator fades from 20% to full opacity over each second and repeats without
            // end, so the minute mark blinks.
            AlphaAnimation mHiddenAction = new AlphaAnimation(0.2f, 1.0f);
            mHiddenAction.setDuration(1000);
            mHiddenAction.setRepeatCount(AlphaAnimation.INFINITE);
            tv_teeTime_ss.setAnimation(mHiddenAction);
        } else {
            tv_teeTime.setVisibility(View.GONE);
            tv_teeTime_ss.setVisibility(View.GONE);
            helper.getView(R.id.iv_status).setSelected(false);
            helper.getView(R.id.tv_result).setSelected(false);
            helper.getView(R.id.tv_status).setSelected(false);
            helper.setText(R.id.tv_last_code, "");
            helper.setText(R.id.tv_race_title, TimeUtils.timeStamp2Date(item.matchTime, "HH:mm") + " " + (TextUtils.isEmpty(item.stageNameZh) ? item.competitionName : item.competitionName + " " + item.stageNameZh));
            //完场
            if (item.statusId == 10) {
                helper.setText(R.id.tv_result, "" + item.homeScore + " - " + item.awayScore);
                helper.getView(R.id.tv_result).setBackgroundResource(R.color.transparent);
            } else {
                helper.setText(R.id.tv_result, "");
                helper.getView(R.id.tv_result).setBackgroundResource(R.drawable.selector_caij_warn);
                // Rows that are neither in progress nor finished reuse tv_result as a follow
                // toggle: isFollow 1 selects it.
                helper.getView(R.id.tv_result).setSelected(item.isFollow == 1 ? true : false);
            }
            helper.setText(R.id.tv_status, arraySoccer[item.statusId]);
        }
        // Registered in every state, so the owner's child-click handler receives taps on tv_result
        // whether it shows a score or the follow control.
        helper.addOnClickListener(R.id.tv_result);

        // Built fresh on each bind so recycled rows drop old text; e.g. statusId 7, half score
        // 40-38, no penalties or overtime gives "半场40 - 38 ", while a row with id under 6 and all
        // other counters zero gets an empty string.
        String lastCode = "";
        if (item.statusId > 5 && item.statusId <= 10) {
            lastCode += "半场" + item.homeHalfScore + " - " + item.awayHalfScore + " ";
        }
        if (item.awayPointScore > 0 || item.homePointScore > 0) {
            lastCode += "点球" + item.homePointScore + " - " + item.awayPointScore + " ";
        }
        if (item.overtimeHomeScore > 0 || item.overtimeAwayScore > 0) {
            lastCode += "加时" + item.overtimeHomeScore + " - " + item.overtimeAwayScore;
        }
        helper.setText(R.id.tv_last_code, lastCode);
    }
}
