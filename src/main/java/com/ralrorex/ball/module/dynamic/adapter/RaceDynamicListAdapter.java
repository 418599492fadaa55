/*
 * Binds match entries into cards that are each one third of the screen width less a margin,
 * drawing football when ballType is 1 and basketball otherwise. For an in-play football match it
 * works out elapsed minutes from the kickoff timestamp teeTime. It then starts a CountDownTimer
 * that ticks each minute and rewrites the minute text. Each timer is stored in mCountDownTimerMap
 * by adapter position and also tagged on the minute view, so a later bind of either cancels it.
 * Basketball shows remaining time from the data without any timer. Tapping a card opens the match
 * detail screen.
 */
package com.ralrorex.ball.module.dynamic.adapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.module.race.RaceDetailActivity;
import com.ralrorex.ball.utils.PXUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain: 赛事动态列表adapter
 */
public class RaceDynamicListAdapter extends BaseQuickAdapter<RaceBean, BaseViewHolder> {
    /**
     * Football labels indexed directly by statusId, so the array must be longer than any statusId
     * received.
     */
    String[] raceStatus;
    String[] raceBasketStatus;
    /**
     * Public and read on every bind and click; after changing it the list must be rebound for
     * cards to follow.
     */
    public int ballType = 1;//1：足球  2：篮球

    public RaceDynamicListAdapter(int layoutResId, @Nullable List<RaceBean> data, String[] raceStatus) {
        super(layoutResId, data);
        this.raceStatus = raceStatus;
        mHandler = new Handler();
    }

    /**
     * Keys are adapter positions at the time the timer was started.
     */
    Map<Integer, CountDownTimer> mCountDownTimerMap = new HashMap<>();
    Handler mHandler;

    @Override
    protected void convert(BaseViewHolder holder, RaceBean data) {
        if (data == null) {
            return;
        }

        LinearLayout llRaceItem = holder.getView(R.id.ll_race_item);
        ViewGroup.LayoutParams layoutParams = llRaceItem.getLayoutParams();
        // Example: a 1080 px wide screen with dip2px(44.0f) at 132 px gives (1080 - 132) / 3 = 316
        // px per card.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - PXUtil.dip2px(44.0f)) / 3.0);
        llRaceItem.setLayoutParams(layoutParams);

        // Loaded on the first bind and reused by all later binds.
        if (raceBasketStatus == null) {
            raceBasketStatus = mContext.getResources().getStringArray(R.array.race_basket_status);
        }

        TextView tv_teeTime = holder.getView(R.id.tv_teeTime);
        TextView tv_teeTime_ss = holder.getView(R.id.tv_teeTime_ss);
        // The recycled view may still carry a timer from another match; cancelling it first stops
        // that timer writing into this card.
        Object oldTimer = tv_teeTime.getTag(R.id.tv_teeTime);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            tv_teeTime.setTag(R.id.tv_teeTime, null);
        }

        // The stage name is appended after a space only when it is non-empty.
        holder.setText(R.id.tv_race_title, TextUtils.isEmpty(data.stageNameZh) ? data.competitionName : data.competitionName + " " + data.stageNameZh);

        holder.setText(R.id.tv_zhu, data.homeTeamName);
        holder.setText(R.id.tv_ke, data.awayTeamName);
        ImageLoad.loadImageCircle(mContext, data.homeTeamLogo, (ImageView) holder.getView(R.id.iv_zhu));
        ImageLoad.loadImageCircle(mContext, data.awayTeamLogo, (ImageView) holder.getView(R.id.iv_ke));

        ImageView iv_status = holder.getView(R.id.iv_status);
        if (ballType == 1) {//足球
            iv_status.setImageResource(R.drawable.selector_race_ball);
            // Football statusId 2 to 7 counts as in play. Status 8 shows a final score, and every
            // other status leaves the scores blank.
            if (data.statusId > 1 && data.statusId < 8) {//进行中
                tv_teeTime.setVisibility(View.VISIBLE);
                tv_teeTime_ss.setVisibility(View.VISIBLE);
                iv_status.setSelected(true);
                holder.getView(R.id.tv_status).setSelected(true);

                holder.setText(R.id.tv_zhu_fen, data.homeScore + "");
                holder.setText(R.id.tv_ke_fen, data.awayScore + "");

                // Inside this branch a timer starts only for statusId 2 with a positive teeTime;
                // otherwise both minute texts are cleared.
                if (data.statusId == 2 || data.statusId == 3) {//上下半场
                    if (data.teeTime > 0 && data.statusId == 2) {
                        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                        mAlphaAnimation.setDuration(1000);
                        // A repeat count of -1 repeats without end, so the prime mark fades from
                        // 0.2 to full opacity every second.
                        mAlphaAnimation.setRepeatCount(-1);
                        tv_teeTime_ss.setAnimation(mAlphaAnimation);

                        // teeTime is in seconds. Example: 1,230,000 ms since kickoff is 20 whole
                        // minutes, plus 1, so the text shows 21.
                        int min = (data.statusId == 3) ? 45 : (int) ((System.currentTimeMillis() - (data.teeTime * 1000)) / 1000 / 60 + 1);
                        tv_teeTime.setText(min + "");
                        tv_teeTime_ss.setText("′");

                        // Cancels a timer still registered for this position, even when the view
                        // tag held a different one.
                        if (mCountDownTimerMap.get(holder.getAdapterPosition()) != null) {
                            mCountDownTimerMap.get(holder.getAdapterPosition()).cancel();
                            mCountDownTimerMap.remove(holder.getAdapterPosition());
                        }

                        // Runs for (90 - min) minutes with one tick a minute, so min 21 gives 69
                        // minutes. A duration of zero or less gives no ticks.
                        CountDownTimer countDownTimer = new CountDownTimer(((90 - min) * 60 * 1000), 1000 * 60) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each tick recomputes from the clock instead of adding one, so
                                // the text stays correct even if ticks arrive late.
                                int min = (data.statusId == 3) ? 45 : (int) ((System.currentTimeMillis() - (data.teeTime * 1000)) / 1000 / 60 + 1);
                                tv_teeTime.setText(min + "");
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                        // Recorded both ways so that rebinding the same position or reusing the
                        // same view can cancel it.
                        mCountDownTimerMap.put(holder.getAdapterPosition(), countDownTimer);
                        tv_teeTime.setTag(R.id.tv_teeTime, countDownTimer);
                    } else {
                        tv_teeTime.setText("");
                        tv_teeTime_ss.setText("");
                    }
                } else {//其他比赛状态

                    if (data.teeTime > 0) {
                        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                        mAlphaAnimation.setDuration(1000);
                        mAlphaAnimation.setRepeatCount(-1);
                        tv_teeTime_ss.setAnimation(mAlphaAnimation);

                        // Adds 45 to the minutes since teeTime. For example, 10 elapsed minutes
                        // gives 10 + 45 + 1 = 56, and the timer then runs for 90 - 56 = 34
                        // minutes.
                        int min = (int) ((System.currentTimeMillis() - (data.teeTime * 1000)) / 1000 / 60 + 45 + 1);

                        tv_teeTime.setText(min + "");
                        tv_teeTime_ss.setText("′");

                        if (mCountDownTimerMap.get(holder.getAdapterPosition()) != null) {
                            mCountDownTimerMap.get(holder.getAdapterPosition()).cancel();
                            mCountDownTimerMap.remove(holder.getAdapterPosition());
                        }

                        CountDownTimer countDownTimer = new CountDownTimer(((90 - min) * 60 * 1000), 1000 * 60) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                int min = (int) ((System.currentTimeMillis() - (data.teeTime * 1000)) / 1000 / 60 + 45 + 1);
                                tv_teeTime.setText(min + "");
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                        mCountDownTimerMap.put(holder.getAdapterPosition(), countDownTimer);
                        tv_teeTime.setTag(R.id.tv_teeTime, countDownTimer);
                    } else {
                        tv_teeTime.setText("");
                        tv_teeTime_ss.setText("");
                    }
                }

                // Label for statusId, then the match start time formatted as HH:mm from matchTime.
                holder.setText(R.id.tv_status, raceStatus[data.statusId] + " " + TimeUtils.timeStamp2Date(data.matchTime, "HH:mm"));
            } else {//未开始、已结束
                tv_teeTime.setVisibility(View.GONE);
                tv_teeTime_ss.setVisibility(View.GONE);
                iv_status.setSelected(false);
                holder.getView(R.id.tv_status).setSelected(false);
                holder.setText(R.id.tv_race_title, TextUtils.isEmpty(data.stageNameZh) ? data.competitionName : data.competitionName + " " + data.stageNameZh);

                if (data.statusId == 8) {
                    holder.setText(R.id.tv_zhu_fen, data.homeScore + "");
                    holder.setText(R.id.tv_ke_fen, data.awayScore + "");
                    // The time part is left empty when matchTime is zero or less.
                    holder.setText(R.id.tv_status, raceStatus[data.statusId] + " " + ((data.matchTime > 0) ? TimeUtils.timeStamp2Date(data.matchTime, "HH:mm") : ""));
                } else {
                    holder.setText(R.id.tv_zhu_fen, "");
                    holder.setText(R.id.tv_ke_fen, "");

                    holder.setText(R.id.tv_status, raceStatus[data.statusId] + " " + ((data.matchTime > 0) ? TimeUtils.timeStamp2Date(data.matchTime, "HH:mm") : ""));
                }
            }
        } else {//篮球
            iv_status.setImageResource(R.drawable.selector_race_basket_ball);
            // Basketball statusId 2 to 9 counts as in play, and 10 shows a final score.
            if (data.statusId > 1 && data.statusId < 10) {//进行中
                tv_teeTime.setVisibility(View.VISIBLE);
                tv_teeTime_ss.setVisibility(View.VISIBLE);
                iv_status.setSelected(true);
                holder.getView(R.id.tv_status).setSelected(true);

                holder.setText(R.id.tv_zhu_fen, data.homeScore + "");
                holder.setText(R.id.tv_ke_fen, data.awayScore + "");

                // With a periodCount of 2, statusId below 4 reads as the first half, and anything
                // higher reads as the second half.
                if ((data.periodCount == 2)) {//上下半场
                    holder.setText(R.id.tv_status, (data.statusId < 4) ? "上半场" : "下半场");
                } else {
                    holder.setText(R.id.tv_status, raceBasketStatus[data.statusId]);
                }

                // Formatted from the data once per bind with no timer, so the text changes only
                // when the item is rebound.
                if (data.remainingTime > 0) {
                    tv_teeTime.setText(TimeUtils.second2Date4(data.remainingTime));
                    tv_teeTime_ss.setText("′");

                    AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                    mAlphaAnimation.setDuration(1000);
                    mAlphaAnimation.setRepeatCount(-1);
                    tv_teeTime_ss.setAnimation(mAlphaAnimation);
                } else {
                    tv_teeTime.setText("");
                    tv_teeTime_ss.setText("");
                }
            } else {//未开始、已结束
                tv_teeTime.setVisibility(View.GONE);
                tv_teeTime_ss.setVisibility(View.GONE);
                iv_status.setSelected(false);
                holder.getView(R.id.tv_status).setSelected(false);
                holder.setText(R.id.tv_race_title, TextUtils.isEmpty(data.stageNameZh) ? data.competitionName : data.competitionName + " " + data.stageNameZh);

                if (data.statusId == 10) {
                    holder.setText(R.id.tv_zhu_fen, data.homeScore + "");
                    holder.setText(R.id.tv_ke_fen, data.awayScore + "");
                } else {
                    holder.setText(R.id.tv_zhu_fen, "");
                    holder.setText(R.id.tv_ke_fen, "");
                }
                holder.setText(R.id.tv_status, raceBasketStatus[data.statusId] + " " + ((data.matchTime > 0) ? TimeUtils.timeStamp2Date(data.matchTime, "HH:mm") : ""));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are filtered out. The match id is used when present,
                // otherwise the entry's id.
                if (StringUtils.isNotFastClick()) {
                    RaceDetailActivity.start(mContext, data.matchId == null ? data.id : data.matchId, ballType);
                }
            }
        });


    }
}
