/*
 * Binds one match row per RaceBean for either football (ballType 1) or basketball (any other
 * value). statusId picks one of three layouts: a live layout with score, running minute and event
 * lists, a finished layout with score, or a scheduled layout with kickoff time and a follow toggle
 * on tv_result. Live football rows start a CountDownTimer that refreshes the minute once a minute.
 * Each timer is kept both in mCountDownTimerMap under the adapter position and as a tag on
 * tv_teeTime, so convert, onViewRecycled and onDetachedFromRecyclerView can cancel it.
 * setRaceImportant fills two nested lists with a match's home and away events.
 */
package com.ralrorex.ball.module.race.adapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.GoalInfo;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaceListAdapter extends BaseQuickAdapter<RaceBean, BaseViewHolder> {

    /**
     * Selects the sport branch in convert: 1 takes the football path and anything else the
     * basketball path, while the extra score line checks for 2 explicitly.
     */
    public int ballType = 1;
    /**
     * When greater than zero, scheduled and finished rows prefix the title with month and day as
     * well as the time; otherwise only the time is shown.
     */
    public int attentionType = 0;
    /**
     * Football status labels indexed directly by statusId, so there must be an entry for every
     * statusId the data can carry.
     */
    String[] raceStatus;
    /**
     * Basketball status labels indexed by statusId; loaded from resources on the first bind rather
     * than in the constructor.
     */
    String[] raceBasketStatus;
    /**
     * Labels handed to every nested RaceListImportantAdapter; also loaded once on the first bind
     * and reused.
     */
    String[] race_stats;
    /**
     * Live football timers keyed by adapter position; a position's entry is replaced when that row
     * is rebound, and the whole map is cancelled and emptied when the adapter leaves its
     * RecyclerView.
     */
    Map<Integer, CountDownTimer> mCountDownTimerMap = new HashMap<>();
    Handler mHandler;

    public RaceListAdapter(int layoutResId, @Nullable List<RaceBean> data, String[] raceStatus) {
        super(layoutResId, data);
        this.raceStatus = raceStatus;

        mHandler = new Handler();
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceBean data) {
        if (data == null) return;
        // Stops any timer left on this recycled holder from an earlier binding before its views
        // are reused, so an old match's timer cannot keep writing its minute into this row.
        cancelTimer(helper);
        if (raceBasketStatus == null)
            raceBasketStatus = mContext.getResources().getStringArray(R.array.race_basket_status);
        if (race_stats == null)
            race_stats = mContext.getResources().getStringArray(R.array.race_stats);

        TextView tv_teeTime = helper.getView(R.id.tv_teeTime);
        TextView tv_teeTime_ss = helper.getView(R.id.tv_teeTime_ss);

        // Title is the competition name, followed by the stage name when one is set; non-live rows
        // overwrite it further down with a time prefix.
        helper.setText(R.id.tv_race_title, TextUtils.isEmpty(data.stageNameZh) ? data.competitionName : data.competitionName + " " + data.stageNameZh);

        helper.setText(R.id.tv_zhu, data.homeTeamName)
                .setText(R.id.tv_ke, data.awayTeamName);

        ImageLoad.loadImageCircle(mContext, data.homeTeamLogo, helper.getView(R.id.iv_zhu));
        ImageLoad.loadImageCircle(mContext, data.awayTeamLogo, helper.getView(R.id.iv_ke));

        ImageView ivBall = helper.getView(R.id.iv_status);

        // Resets the event block to hidden with the separator shown, since holders are reused;
        // only setRaceImportant turns this the other way round.
        helper.getView(R.id.ll_import).setVisibility(View.GONE);
        helper.getView(R.id.ll_import_line).setVisibility(View.VISIBLE);

        if (ballType == 1) {
            // 足球
            ivBall.setImageResource(R.drawable.selector_race_ball);

            // Football statusId 2 to 7 is the live range; 8 is handled below as a finished match
            // and every other value as not started.
            if (data.statusId > 1 && data.statusId < 8) {

                tv_teeTime.setVisibility(View.VISIBLE);
                tv_teeTime_ss.setVisibility(View.VISIBLE);
                ivBall.setSelected(true);
                helper.getView(R.id.tv_status).setSelected(true);
                helper.getView(R.id.tv_result).setSelected(true);

                helper.setText(R.id.tv_result, data.homeScore + " - " + data.awayScore);
                helper.getView(R.id.tv_result).setBackgroundResource(R.color.transparent);

                // Status 2 or 3 counts minutes from teeTime directly; status 4 to 7 goes to the
                // else branch, which adds 45.
                if (data.statusId == 2 || data.statusId == 3) {

                    // A running minute and timer are only set up for status 2 with a known
                    // teeTime; status 3 or a zero teeTime clears both texts instead.
                    if (data.teeTime > 0 && data.statusId == 2) {

                        // Makes the minute mark blink between 20% and full opacity once a second,
                        // repeating without end.
                        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                        mAlphaAnimation.setDuration(1000);
                        mAlphaAnimation.setRepeatCount(Animation.INFINITE);
                        tv_teeTime_ss.setAnimation(mAlphaAnimation);


                        // teeTime is in seconds: 30 min 5 s after it the elapsed time is 1,805,000
                        // ms, giving 1805 s and 30 whole minutes, and the +1 shows the 31st
                        // minute.
                        int min = 0;
                        if (data.statusId == 3) min = 45;
                        else
                            min = (int) (((System.currentTimeMillis() - data.teeTime * 1000) / 1000) / 60) + 1;

                        tv_teeTime.setText("" + min);
                        tv_teeTime_ss.setText("′");


                        // Also cancels the timer still stored for this position. The holder's own
                        // timer was already cancelled at the top of convert.
                        if (mCountDownTimerMap.get(helper.getAdapterPosition()) != null) {
                            mCountDownTimerMap.get(helper.getAdapterPosition()).cancel();
                            mCountDownTimerMap.remove(helper.getAdapterPosition());
                        }

                        // Counts down the rest of 90 minutes, ticking once a minute; at minute 31
                        // that is 59 × 60,000 ms. Each tick recomputes the minute from the clock
                        // rather than adding one, so a late tick cannot skew it.
                        CountDownTimer f_countDownTimer = new CountDownTimer((90 - min) * 60 * 1000, 60 * 1000) {

                            @Override
                            public void onTick(long l) {

                                int min;
                                if (data.statusId == 3) min = 45;
                                else
                                    min = (int) (((System.currentTimeMillis() - data.teeTime * 1000) / 1000) / 60) + 1;

                                tv_teeTime.setText("" + min);
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();

                        // Stored in both places: the map for bulk cancelling on detach, the view
                        // tag for cancelling when this holder is rebound or recycled.
                        mCountDownTimerMap.put(helper.getAdapterPosition(), f_countDownTimer);
                        tv_teeTime.setTag(R.id.tv_teeTime, f_countDownTimer);
                    } else {
                        tv_teeTime.setText("");
                        tv_teeTime_ss.setText("");
                    }
                } else {

                    // Statuses 4 to 7 use the same elapsed-minute count from teeTime, shifted by
                    // 45.
                    if (data.teeTime > 0) {

                        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                        mAlphaAnimation.setDuration(1000);
                        mAlphaAnimation.setRepeatCount(Animation.INFINITE);
                        tv_teeTime_ss.setAnimation(mAlphaAnimation);


                        // For example, 10 min 20 s after teeTime gives 620 s and 10 whole minutes;
                        // adding 45 and 1 shows 56.
                        int min = (int) (((System.currentTimeMillis() - data.teeTime * 1000) / 1000) / 60) + 45 + 1;

                        tv_teeTime.setText("" + min);
                        tv_teeTime_ss.setText("′");


                        if (mCountDownTimerMap.get(helper.getAdapterPosition()) != null) {
                            mCountDownTimerMap.get(helper.getAdapterPosition()).cancel();
                            mCountDownTimerMap.remove(helper.getAdapterPosition());
                        }

                        // Here (90 − min) is the time left to minute 90; at minute 56 that is 34
                        // ticks of one minute each.
                        CountDownTimer f_countDownTimer = new CountDownTimer((90 - min) * 60 * 1000, 60 * 1000) {

                            @Override
                            public void onTick(long l) {

                                int min = (int) (((System.currentTimeMillis() - data.teeTime * 1000) / 1000) / 60) + 45 + 1;

                                tv_teeTime.setText("" + min);
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();

                        mCountDownTimerMap.put(helper.getAdapterPosition(), f_countDownTimer);
                        tv_teeTime.setTag(R.id.tv_teeTime, f_countDownTimer);
                    } else {
                        tv_teeTime.setText("");
                        tv_teeTime_ss.setText("");
                    }
                }

                if (data.statusId == 2 || data.statusId == 3) {
                    helper.setText(R.id.tv_last_code, "");
                }


                // Live football rows show the event timeline; basketball rows never do.
                setRaceImportant(helper, data);

            } else {

                tv_teeTime.setVisibility(View.GONE);
                tv_teeTime_ss.setVisibility(View.GONE);
                ivBall.setSelected(false);
                helper.getView(R.id.tv_result).setSelected(false);
                helper.getView(R.id.tv_status).setSelected(false);
                helper.setText(R.id.tv_last_code, "");

                // Replaces the earlier title with matchTime formatted as HH:mm, or as MM-dd HH:mm
                // when attentionType is positive, followed by a space and the same competition and
                // stage text.
                helper.setText(R.id.tv_race_title, new StringBuilder().append(attentionType > 0 ? TimeUtils.timeStamp2Date(data.matchTime, "MM-dd HH:mm") : TimeUtils.timeStamp2Date(data.matchTime, "HH:mm")).append(" ").append((TextUtils.isEmpty(data.stageNameZh) ? data.competitionName : data.competitionName + " " + data.stageNameZh)).toString());

                // Status 8 is a finished match: the final score and event timeline are shown, but
                // the status views stay unselected.
                if (data.statusId == 8) {

                    helper.setText(R.id.tv_result, data.homeScore + " - " + data.awayScore);
                    helper.getView(R.id.tv_result).setBackgroundResource(R.color.transparent);

                    setRaceImportant(helper, data);

                } else {

                    // Any other status leaves the score empty and turns tv_result into a follow
                    // toggle whose selected state mirrors isFollow == 1.
                    helper.setText(R.id.tv_result, "");
                    helper.getView(R.id.tv_result).setBackgroundResource(R.drawable.selector_caij_warn);
                    helper.getView(R.id.tv_result).setSelected(data.isFollow == 1);
                }
            }

            // Both football paths share this label lookup; statusId must be a valid index into
            // raceStatus.
            helper.setText(R.id.tv_status, raceStatus[data.statusId]);
        } else {
            // Basketball statusId 2 to 9 is live and 10 is finished; no timer is started, and the
            // remaining time comes straight from the data.
            ivBall.setImageResource(R.drawable.selector_race_basket_ball);
            // 篮球
            if (data.statusId > 1 && data.statusId < 10) {

                tv_teeTime.setVisibility(View.VISIBLE);
                tv_teeTime_ss.setVisibility(View.VISIBLE);
                ivBall.setSelected(true);
                helper.getView(R.id.tv_status).setSelected(true);
                helper.getView(R.id.tv_result).setSelected(true);
                helper.setText(R.id.tv_result, data.homeScore + " - " + data.awayScore);
                helper.getView(R.id.tv_result).setBackgroundResource(R.color.transparent);

                // A game played in two periods uses half labels: statusId below 4 is the first
                // half and anything from 4 up is the second; other formats take the label from
                // raceBasketStatus.
                if (data.periodCount == 2) {
                    helper.setText(R.id.tv_status, data.statusId < 4 ? "上半场" : "下半场");
                } else {
                    helper.setText(R.id.tv_status, raceBasketStatus[data.statusId]);
                }

                // remainingTime, formatted by TimeUtils.second2Date4, is shown as sent and only
                // changes when the row is rebound with new data.
                if (data.remainingTime > 0) {
                    tv_teeTime.setText(TimeUtils.second2Date4(data.remainingTime));
                    tv_teeTime_ss.setText("′");

                    AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                    mAlphaAnimation.setDuration(1000);
                    mAlphaAnimation.setRepeatCount(Animation.INFINITE);
                    tv_teeTime_ss.setAnimation(mAlphaAnimation);
                } else {
                    tv_teeTime.setText("");
                    tv_teeTime_ss.setText("");
                }

            } else {

                tv_teeTime.setVisibility(View.GONE);
                tv_teeTime_ss.setVisibility(View.GONE);
                ivBall.setSelected(false);
                helper.getView(R.id.tv_result).setSelected(false);
                helper.getView(R.id.tv_status).setSelected(false);
                helper.setText(R.id.tv_last_code, "");

                helper.setText(R.id.tv_race_title, new StringBuilder().append(attentionType > 0 ? TimeUtils.timeStamp2Date(data.matchTime, "MM-dd HH:mm") : TimeUtils.timeStamp2Date(data.matchTime, "HH:mm")).append(" ").append((TextUtils.isEmpty(data.stageNameZh) ? data.competitionName : data.competitionName + " " + data.stageNameZh)).toString());

                // Status 10 shows the final score; basketball rows never show the event timeline.
                if (data.statusId == 10) {

                    helper.setText(R.id.tv_result, data.homeScore + " - " + data.awayScore);
                    helper.getView(R.id.tv_result).setBackgroundResource(R.color.transparent);

                } else {

                    helper.setText(R.id.tv_result, "");
                    helper.getView(R.id.tv_result).setBackgroundResource(R.drawable.selector_caij_warn);
                    helper.getView(R.id.tv_result).setSelected(data.isFollow == 1);
                }

                helper.setText(R.id.tv_status, raceBasketStatus[data.statusId]);
            }
        }

        // Taps on tv_result reach the adapter's item-child click listener, whether it shows a
        // score or the follow toggle.
        helper.addOnClickListener(R.id.tv_result);

        // Builds the extra score line from scratch on each bind, e.g. "半场1 - 0 点球4 - 3 " when both
        // a half-time and a penalty score apply; it stays empty otherwise.
        String status = "";

        // Half-time score appears for football status 4 to 8, and for basketball status 6 to 10
        // only when the game has more than two periods.
        if (((ballType == 1 && data.statusId > 3 && data.statusId <= 8) || (ballType == 2 && data.statusId > 5 && data.statusId <= 10 && data.periodCount > 2))) {
            status += "半场" + data.homeHalfScore + " - " + data.awayHalfScore + " ";
        }

        // Penalty score is football only, needs either side above zero, and is left out at status
        // 7.
        if ((data.awayPointScore > 0 || data.homePointScore > 0) && data.statusId != 7 && ballType == 1) {
            status += "点球" + data.homePointScore + " - " + data.awayPointScore + " ";
        }

        // Overtime score needs either side above zero; football leaves it out at status 5 and 6,
        // basketball at status 9.
        if ((data.overtimeHomeScore > 0 || data.overtimeAwayScore > 0) && (((data.statusId != 5 && data.statusId != 6) && ballType == 1) || (ballType != 1 && data.statusId != 9))) {
            status += "加时" + data.overtimeHomeScore + " - " + data.overtimeAwayScore;
        }

        helper.setText(R.id.tv_last_code, status);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels this holder's timer as soon as it is recycled, so rows that have left the screen
        // stop updating.
        cancelTimer(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every timer still recorded, including those whose holders were never rebound,
        // then empties the map so no entry refers to the old list.
        for (CountDownTimer timer : mCountDownTimerMap.values()) {
            timer.cancel();
        }
        mCountDownTimerMap.clear();
    }

    /**
     * Cancels only the timer tagged on this holder's tv_teeTime and clears the tag; the map entry
     * for the position is left for the rebind or detach path to handle.
     */
    private void cancelTimer(BaseViewHolder helper) {
        View view = helper.getView(R.id.tv_teeTime);
        if (view != null && view.getTag(R.id.tv_teeTime) instanceof CountDownTimer) {
            ((CountDownTimer) view.getTag(R.id.tv_teeTime)).cancel();
            view.setTag(R.id.tv_teeTime, null);
        }
    }

    /**
     * Shows the event timeline in place of the separator, splitting goalInfoList into home
     * (position 1) and away (position 2) entries and dropping any other position. goalInfoList
     * must be non-null, and new nested adapters are created on every bind.
     */
    private void setRaceImportant(BaseViewHolder helper, RaceBean data) {
        View ll_import = helper.getView(R.id.ll_import);
        ll_import.setVisibility(View.VISIBLE);

        View lineView = helper.getView(R.id.ll_import_line);
        lineView.setVisibility(View.GONE);

        List<GoalInfo> mZhuList = new ArrayList<>();
        List<GoalInfo> mKeList = new ArrayList<>();

        for (int i = 0; i < data.goalInfoList.size(); i++) {
            if (data.goalInfoList.get(i).position == 1) {
                mZhuList.add(data.goalInfoList.get(i));
            }

            if (data.goalInfoList.get(i).position == 2) {
                mKeList.add(data.goalInfoList.get(i));
            }
        }

        RecyclerView mRecyclerLiveImportantZhu = helper.getView(R.id.ry_important_zhu);
        RaceListImportantAdapter raceListImportantZhuAdapter = new RaceListImportantAdapter(R.layout.race_list_live_importanrt_item, mZhuList, race_stats);
        mRecyclerLiveImportantZhu.setLayoutManager(new MyLinearLayoutManager(mContext));
        mRecyclerLiveImportantZhu.setAdapter(raceListImportantZhuAdapter);

        RecyclerView mRecyclerLiveImportantKe = helper.getView(R.id.ry_important_ke);
        RaceListImportantAdapter raceListImportantKeAdapter = new RaceListImportantAdapter(R.layout.race_list_live_importanrt_item, mKeList, race_stats);
        mRecyclerLiveImportantKe.setLayoutManager(new MyLinearLayoutManager(mContext));
        mRecyclerLiveImportantKe.setAdapter(raceListImportantKeAdapter);

        // Tapping an event in either list is forwarded as a click on the whole row, so the row's
        // own click handling still fires.
        raceListImportantZhuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                helper.itemView.performClick();
            }
        });

        raceListImportantKeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                helper.itemView.performClick();
            }
        });
    }
}
