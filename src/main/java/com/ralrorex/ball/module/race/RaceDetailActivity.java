/*
 * Shows one match's detail screen: football when ballType is 1, basketball otherwise. The match id
 * and type come either from a deep-link data string or from the intent extras. doInitViews builds
 * four tab fragments in a ViewPager, and setStatusViews draws the score, status and clock header
 * from a RaceBean. That bean comes from the presenter (through refreshRaceDetail) or from EventBus
 * update events filtered by matchId. For a running football match, setStatusViews also starts a
 * one-minute timer that recomputes the match minute from the presenter's bean. EventBus
 * registration happens in doInitViews and is undone in onDestroy, and the timer is cancelled in
 * both onPause and onDestroy.
 */
package com.ralrorex.ball.module.race;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.dialog.BrowserShareDialog;
import com.ralrorex.ball.event.RaceUpdateBasketEvent;
import com.ralrorex.ball.event.RaceUpdateEvent;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.module.race.presenter.RaceDetailPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceDetail;
import com.ralrorex.ball.module.room.TabEntity;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.PXUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RaceDetailActivity extends BaseNewActivity<RaceDetailPresenter> implements IViewRaceDetail {

    private static final String TAG = "RaceDetailActivity";
    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;
    @BindView(R.id.tv_race_time)
    TextView tv_race_time;
    @BindView(R.id.tv_race_title)
    TextView tv_race_title;
    @BindView(R.id.tv_zhu)
    TextView tv_zhu;
    @BindView(R.id.tv_ke)
    TextView tv_ke;
    @BindView(R.id.iv_zhu)
    ImageView iv_zhu;
    @BindView(R.id.iv_ke)
    ImageView iv_ke;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_result_half)
    TextView tv_result_half;

    @BindView(R.id.tv_teeTime)
    TextView tv_teeTime;

    @BindView(R.id.tv_teeTime_ss)
    TextView tv_teeTime_ss;

    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Index of the tab whose title is currently styled large and bold; the page listener reads it
     * to restore the old title before moving it to the new position.
     */
    private int currentIndex;

    /**
     * Puts matchId and ballType into extras; doInitViews reads them only when the intent carries
     * no data string.
     */
    public static void start(Context context, String matchId, int ballType) {
        Intent intent = new Intent(context, RaceDetailActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("ballType", ballType);
        context.startActivity(intent);
    }

    public String matchId;
    /**
     * Defaults to 1, so the football branches run whenever no type is supplied.
     */
    int ballType = 1;
    private ArrayList<Fragment> mFragmentList;
    /**
     * Only one of mRaceIngFragment and mRaceIngBasketFragment is created, depending on ballType;
     * the other stays null, and the event handlers check for that before forwarding updates.
     */
    RaceIngFragment mRaceIngFragment;
    RaceIngBasketFragment mRaceIngBasketFragment;
    RaceRecentlyFragment mRaceRecentlyFragment;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);//设置状态栏图标黑色
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_race_detail);
        ButterKnife.bind(this);
    }

    /**
     * A deep link arriving while this activity exists is parsed, then relaunched through start and
     * this instance finishes, so the new instance reads clean extras. Any failure (no data string,
     * no "parameters=", bad JSON) is caught and printed, and nothing is relaunched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
        try {
            String datae = URLDecoder.decode(intent.getDataString(), "UTF-8");
            // Everything after the first "parameters=" must be a JSON object; if that marker is
            // absent the split has one element and index 1 throws, which lands in the catch.
            String push_parameters = datae.split("parameters=")[1];
            JSONObject jsonObject = new JSONObject(push_parameters);
            // matchId must be a JSON number; it is stored as its decimal string. Unlike
            // doInitViews, ballType keeps its current value when the key is missing.
            matchId = jsonObject.getInt("matchId") + "";
            if (jsonObject.has("ballType"))
                ballType = jsonObject.getInt("ballType");
            start(this, matchId, ballType);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doInitViews() {
        EventBus.getDefault().register(this);
        // In the deep-link branch ballType is required: getInt throws when the key is absent,
        // after matchId has already been set, so matchId is kept and ballType stays 1.
        if (getIntent().getDataString() != null) {
            try {
                String datae = URLDecoder.decode(getIntent().getDataString(), "UTF-8");
                String push_parameters = datae.split("parameters=")[1];
                JSONObject jsonObject = new JSONObject(push_parameters);
                matchId = jsonObject.getInt("matchId") + "";
                ballType = jsonObject.getInt("ballType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            matchId = getIntent().getStringExtra("matchId");
            ballType = getIntent().getIntExtra("ballType", 1);
        }
        // setStatusViews indexes this array directly by statusId, so it must have an entry for
        // every status the server can send.
        raceStatus = getResources().getStringArray(ballType == 1 ? R.array.race_status : R.array.race_basket_status);
        iv_top_bg.setImageResource(ballType == 1 ? R.drawable.race_top_bg : R.drawable.race_top_basket_bg);
        iv_comment_right.setVisibility(View.VISIBLE);
        iv_comment_right.setPadding(PXUtil.dip2px(8), PXUtil.dip2px(8), PXUtil.dip2px(8), PXUtil.dip2px(8));
        // The loop index fixes which fragment sits under each title, so titles and mFragmentList
        // stay in the same order; only position 1 differs between football and basketball.
        String[] mTitles = {"方案", "赛况", "数据", "情报"};


        mFragmentList = new ArrayList<>();


        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            if (i == 0) {
                mFragmentList.add(RaceCaijFragment.newInstance(matchId, ballType));
            } else if (i == 1) {
                if (ballType == 1) {
                    mRaceIngFragment = RaceIngFragment.newInstance(matchId, ballType);
                    mFragmentList.add(mRaceIngFragment);
                } else {
                    mRaceIngBasketFragment = RaceIngBasketFragment.newInstance(matchId, ballType);
                    mFragmentList.add(mRaceIngBasketFragment);
                }
            } else if (i == 2) {
                mRaceRecentlyFragment = RaceRecentlyFragment.newInstance(matchId, ballType);
                mFragmentList.add(mRaceRecentlyFragment);
            } else {
                mFragmentList.add(RacePositionFragment.newInstance(matchId, ballType));
            }
        }
        // Titles and fragments are matched by list position here, which is why the loop above adds
        // exactly one fragment per title.
        tab.setViewPager(vp, mTitles, getActivity_(), mFragmentList);


        // The page listener only restyles on a change of page, so the opening tab's title is
        // styled by hand to match what onPageSelected would apply.
        currentIndex = 1;
        tab.setCurrentTab(currentIndex);
        TextView tvIngLeft = tab.getTitleView(currentIndex);
        tvIngLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
        tvIngLeft.setTextColor(Color.parseColor("#444444"));
        tvIngLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab.setCurrentTab(currentIndex);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Reselecting the current page does nothing. Otherwise the new title gets the 17sp
                // bold dark style, the old one goes back to 15sp normal grey, and then
                // currentIndex moves.
                if (currentIndex != position) {
                    TextView tvNew = tab.getTitleView(position);
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                    tvNew.setTextColor(Color.parseColor("#444444"));
                    tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    TextView tvOld = tab.getTitleView(currentIndex);
                    tvOld.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    tvOld.setTextColor(Color.parseColor("#999999"));
                    tvOld.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    currentIndex = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void doRegisterSubViews() {
        // The view with id iv_back must implement IViewBase, or this cast throws
        // ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RaceDetailPresenter(this, this));
    }

    String schemeUrl;


    String[] raceStatus;
    String shareData;

    /**
     * Builds a share popup from the given title, text, link and icon; dragging and moving up for
     * the keyboard are both turned off.
     */
    private void showShareDialog(String title, String content, String link, String iconUrl) {
        BrowserShareDialog browserShareDialog = new BrowserShareDialog(mActivity, title, content, link, iconUrl);
        new XPopup.Builder(getActivity_())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(browserShareDialog).show();
    }


    /**
     * The timer is cancelled here so its ticks stop writing to views and reading the presenter
     * once the activity is gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        cacelCountTimer();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends the opposite of the presenter bean's current isFollow (1 becomes 0, anything else
     * becomes 1); isNotFastClick drops rapid repeat taps. The presenter's mRaceBean must already
     * be loaded.
     */
    @OnClick({R.id.iv_comment_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_right:
                if (StringUtils.isNotFastClick()) {
                    getPresenter().follow(getPresenter().mRaceBean.isFollow == 1 ? 0 : 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshRaceDetail(RaceBean raceBean) {
        if (raceBean != null) {
            // The tag on iv_zhu marks that the fixed header (title, time, logos, team names) has
            // been filled. Only the first non-null bean sets it; later calls update only the
            // status area and the follow icon.
            if (iv_zhu.getTag() == null) {
                // Example: competitionName "Cup" with stageNameZh "Final" gives "Cup Final"; an
                // empty or null stage gives just "Cup".
                tv_race_title.setText(TextUtils.isEmpty(raceBean.stageNameZh) ? raceBean.competitionName : raceBean.competitionName + " " + raceBean.stageNameZh);
                tv_race_time.setText(TimeUtils.timeStamp2Date(raceBean.matchTime, "MM-dd HH:mm"));
                ImageLoad.loadImageCircle(getActivity_(), raceBean.homeTeamLogo, iv_zhu);
                ImageLoad.loadImageCircle(getActivity_(), raceBean.awayTeamLogo, iv_ke);
                tv_zhu.setText(raceBean.homeTeamName);
                tv_ke.setText(raceBean.awayTeamName);
                iv_zhu.setTag("inited");
            }
            setStatusViews(raceBean);
            iv_comment_right.setImageResource(R.drawable.selector_caij_warn);
            iv_comment_right.setSelected(raceBean.isFollow == 1);
        }
    }

    /**
     * Shared renderer for the presenter's refresh and both event handlers. The status text always
     * comes from raceStatus first; for basketball it may then be overwritten with half labels.
     */
    private void setStatusViews(RaceBean raceBean) {
        tv_status.setText(raceStatus[raceBean.statusId]);
        String halfMessge = "";
        if (ballType == 1) {
            // Football statuses 2 to 7 count as in play. Status 8 falls to the else branch, which
            // hides the clock, and then the block below shows the final score again.
            if (raceBean.statusId > 1 && raceBean.statusId < 8) {
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText(raceBean.homeScore + " - " + raceBean.awayScore);

                //开赛后暂停,或则 没开始,就不开计时器了
                if (raceBean.statusId == 3 || raceBean.teeTime <= 0) {
                    tv_teeTime.setVisibility(View.GONE);
                    tv_teeTime_ss.setVisibility(View.VISIBLE);
                } else {
                    tv_teeTime.setVisibility(View.VISIBLE);
                    tv_teeTime_ss.setVisibility(View.VISIBLE);
                    // teeTime is in seconds. Elapsed whole minutes plus one, plus 45 unless
                    // statusId is 2. Example: kickoff 630 s ago with status 2 gives 10+1 = 11; the
                    // same with status 4 gives 56.
                    showCountTimer((int) ((System.currentTimeMillis() - raceBean.teeTime * 1000) / 1000 / 60 + 1) + (raceBean.statusId == 2 ? 0 : 45));
                    // Makes the minute mark blink, fading from 0.2 to full opacity each second,
                    // repeating without end.
                    AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
                    aa.setDuration(1000);
                    aa.setRepeatCount(Animation.INFINITE);
                    tv_teeTime_ss.setAnimation(aa);
                    tv_teeTime_ss.setText("′");
                }

            } else {
                tv_result.setVisibility(View.GONE);
                tv_teeTime.setVisibility(View.GONE);
                tv_teeTime_ss.setVisibility(View.GONE);
            }

            if (raceBean.statusId == 8) {
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText(raceBean.homeScore + " - " + raceBean.awayScore);
            }

        } else {
            // Basketball statuses 2 to 9 count as in play. With periodCount 2 the label is first
            // half below status 4 and second half from 4 on; for example status 3 shows first
            // half.
            if (raceBean.statusId > 1 && raceBean.statusId < 10) {
                if (raceBean.periodCount == 2)
                    tv_status.setText(raceBean.statusId < 4 ? "上半场" : "下半场");
                else
                    tv_status.setText(raceStatus[raceBean.statusId]);
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText(raceBean.homeScore + " - " + raceBean.awayScore);

                // A positive remainingTime is shown through second2Date4 with the blinking mark;
                // zero or less clears both clock texts.
                if (raceBean.remainingTime > 0) {
                    AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
                    aa.setDuration(1000);
                    aa.setRepeatCount(Animation.INFINITE);
                    tv_teeTime.setVisibility(View.VISIBLE);
                    tv_teeTime_ss.setVisibility(View.VISIBLE);
                    tv_teeTime_ss.setAnimation(aa);
                    tv_teeTime_ss.setText("′");
                    tv_teeTime.setText(TimeUtils.second2Date4(raceBean.remainingTime));
                } else {
                    tv_teeTime_ss.setText("");
                    tv_teeTime.setText("");
                }

            } else {
                // Outside play only the mark is cleared; tv_result visibility is left as it was,
                // except that status 10 below makes it visible with the final score.
                tv_teeTime_ss.setText("");
            }


            if (raceBean.statusId == 10) {
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText(raceBean.homeScore + " - " + raceBean.awayScore);
            }
        }


        // Because && binds before ||, the half-score test reads as (football and status 4 to 8) or
        // (ballType 2, status 6 to 10 and more than two periods).
        if (raceBean.statusId > 2) {


            tv_result_half.setVisibility(View.VISIBLE);

            if (ballType == 1 && (raceBean.statusId > 3 && raceBean.statusId <= 8) || ballType == 2 && (raceBean.statusId > 5 && raceBean.statusId <= 10 && raceBean.periodCount > 2))
                halfMessge = "半场" + raceBean.homeHalfScore + " - " + raceBean.awayHalfScore + " ";

            // Penalties are appended for football only, when either side has a penalty score and
            // the status is not 7.
            if ((raceBean.awayPointScore > 0 || raceBean.homePointScore > 0) && raceBean.statusId != 7 && ballType == 1) {
                halfMessge = halfMessge + "点球" + raceBean.homePointScore + " - " + raceBean.awayPointScore + " ";
            }

            // Overtime is appended when either overtime score is positive, except during football
            // statuses 5 and 6 or status 9 for other types.
            if ((raceBean.overtimeHomeScore > 0 || raceBean.overtimeAwayScore > 0) && ((raceBean.statusId != 5 && raceBean.statusId != 6 && ballType == 1) || (raceBean.statusId != 9 && ballType != 1))) {
                halfMessge = halfMessge + "加时" + raceBean.overtimeHomeScore + " - " + raceBean.overtimeAwayScore;
            }

            tv_result_half.setText(halfMessge);

        } else {
            // For statusId 2 or lower the text is not rewritten, so whatever an earlier call wrote
            // stays visible.
            tv_result_half.setVisibility(View.VISIBLE);
        }

    }

    /**
     * At most one timer exists at a time, because showCountTimer cancels any previous one before
     * creating a new one.
     */
    CountDownTimer countDownTimer;

    //倒计时
    private void showCountTimer(int teeTime) {

        cacelCountTimer();

        // Runs for 150 minutes minus the starting minute, ticking once a minute. Example: minute
        // 56 gives 94 minutes of ticks. A starting minute of 150 or more gives a non-positive
        // length, so the timer finishes without ticking.
        countDownTimer = new CountDownTimer(150 * 60 * 1000 - teeTime * 60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick recomputes the minute from the presenter's current mRaceBean rather
                // than the starting value, so changes to that bean's teeTime or statusId show on
                // the next tick.
                int time = (int) ((System.currentTimeMillis() - getPresenter().mRaceBean.teeTime * 1000) / 1000 / 60 + 1) + (getPresenter().mRaceBean.statusId == 2 ? 0 : 45);
                tv_teeTime.setText(time + "");
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer exists, so it can be called repeatedly from showCountTimer,
     * onPause and onDestroy.
     */
    public void cacelCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void refreshFollow(int result) {
        // Result 0 shows the unfollow-success toast; any other value shows follow success.
        ToastUtil.show((result == 0 ? "取消关注" : "关注") + "成功");
        // The icon state comes from the presenter bean, not from result, so the presenter must
        // update isFollow before calling this.
        iv_comment_right.setSelected(getPresenter().mRaceBean.isFollow == 1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        try {
            getPresenter().getRaceDetailInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Football only. Events for another matchId are dropped, and a null matchId on the event
     * throws inside the try and is printed. The event's bean is drawn directly without being
     * merged into the presenter's bean; stats go to the football fragment only when present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void raceUpdateEvent(RaceUpdateEvent raceUpdateEvent) {
        try {
            if(ballType == 2)
                return;
            if (raceUpdateEvent == null || raceUpdateEvent.mRaceBean == null || !raceUpdateEvent.mRaceBean.matchId.equals(matchId))
                return;
            if (raceUpdateEvent != null && raceUpdateEvent.mRaceBean != null) {
                setStatusViews(raceUpdateEvent.mRaceBean);
            }

            if (raceUpdateEvent != null && raceUpdateEvent.mRaceStats != null && mRaceIngFragment != null) {
                mRaceIngFragment.updateData(raceUpdateEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Basketball only. This handler copies remainingTime, statusId and the summed scores into the
     * presenter's bean, then redraws from it. Example: homeScoreList {20, 25, 18} sets homeScore
     * to 63. A null or empty list keeps the previous score.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void raceUpdateBasket(RaceUpdateBasketEvent raceUpdateBasketEvent) {
        try {
            if(ballType == 1)
                return;
            if (raceUpdateBasketEvent == null || raceUpdateBasketEvent.mRaceBean == null || !raceUpdateBasketEvent.mRaceBean.matchId.equals(matchId))
                return;
            if (raceUpdateBasketEvent != null && raceUpdateBasketEvent.mRaceBean != null) {
                getPresenter().mRaceBean.remainingTime = raceUpdateBasketEvent.mRaceBean.remainingTime;
                getPresenter().mRaceBean.statusId = raceUpdateBasketEvent.mRaceBean.statusId;
                if (raceUpdateBasketEvent.homeScoreList != null && raceUpdateBasketEvent.homeScoreList.length > 0) {
                    int score = 0;
                    for (int i = 0; i < raceUpdateBasketEvent.homeScoreList.length; i++) {
                        score += raceUpdateBasketEvent.homeScoreList[i];
                    }
                    getPresenter().mRaceBean.homeScore = score;
                }

                if (raceUpdateBasketEvent.awayScoreList != null && raceUpdateBasketEvent.awayScoreList.length > 0) {
                    int score = 0;
                    for (int i = 0; i < raceUpdateBasketEvent.awayScoreList.length; i++) {
                        score += raceUpdateBasketEvent.awayScoreList[i];
                    }

                    getPresenter().mRaceBean.awayScore = score;
                }

                setStatusViews(getPresenter().mRaceBean);
            }

            if (raceUpdateBasketEvent != null && raceUpdateBasketEvent.mRaceBean != null && mRaceIngBasketFragment != null) {
                mRaceIngBasketFragment.updateData(raceUpdateBasketEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The minute timer is not restarted on resume; a new one starts only when setStatusViews runs
     * again for an in-play football match.
     */
    @Override
    public void onPause() {
        super.onPause();
        cacelCountTimer();
        ChatRoomManager.subscribeRace(matchId, 0, ballType);
    }
}
