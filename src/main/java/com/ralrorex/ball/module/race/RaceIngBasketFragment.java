/*
 * Shows the in-progress view of a basketball match: a period score table, team statistics,
 * per-team player lists, and a text play-by-play split into halves or quarters plus overtime. The
 * presenter fetches the match and calls refreshRace, which stores the RaceOutBean and redraws
 * every section. updateData later merges partial updates into that same bean and redraws only the
 * sections whose JSON form changed. Team names, logos and periodCount come from the hosting
 * RaceDetailActivity's presenter through a Handler poll, and periodCount must be positive before
 * the score table and play-by-play are shown. playerType and currentLive keep the selected team
 * and period tab across refreshes.
 */
package com.ralrorex.ball.module.race;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.RaceUpdateBasketEvent;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.RaceOutBean;
import com.ralrorex.ball.model.bean.main.RacePosition;
import com.ralrorex.ball.module.race.adapter.RacePlayerBasketAdapter;
import com.ralrorex.ball.module.race.adapter.RacePlayerBasketScollAdapter;
import com.ralrorex.ball.module.race.adapter.RaceTatsBasketAdapter;
import com.ralrorex.ball.module.race.presenter.RaceIngPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceIng;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.network.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 篮球进行中fragment
 */
public class RaceIngBasketFragment extends BaseNewFragment<RaceIngPresenter> implements IViewRaceIng {
    private final static String TAG = "RaceIngFragment";
    @BindView(R.id.ll_score_total)
    LinearLayout ll_score_total;
    @BindView(R.id.tv_home_score)
    TextView tv_home_score;
    @BindView(R.id.tv_away_score)
    TextView tv_away_score;
    @BindView(R.id.tv_home_score_2)
    TextView tv_home_score_2;
    @BindView(R.id.tv_away_score_2)
    TextView tv_away_score_2;
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.tv_home_live1)
    TextView tv_home_live1;
    @BindView(R.id.tv_home_live2)
    TextView tv_home_live2;
    @BindView(R.id.tv_home_live3)
    TextView tv_home_live3;
    @BindView(R.id.tv_home_live4)
    TextView tv_home_live4;
    @BindView(R.id.tv_home_live5)
    TextView tv_home_live5;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.ry_player)
    RecyclerView ry_player;
    @BindView(R.id.ry_player_content)
    RecyclerView ry_player_content;
    @BindView(R.id.ll_home_player)
    LinearLayout ll_home_player;
    @BindView(R.id.tv_home_player)
    TextView tv_home_player;
    @BindView(R.id.vv_home_select)
    View vv_home_select;
    @BindView(R.id.ll_away_player)
    LinearLayout ll_away_player;
    @BindView(R.id.tv_away_player)
    TextView tv_away_player;
    @BindView(R.id.vv_away_select)
    View vv_away_select;
    @BindView(R.id.ry_live)
    RecyclerView ry_live;

    @BindView(R.id.tv_zhu4)
    TextView tv_zhu4;
    @BindView(R.id.tv_ke4)
    TextView tv_ke4;
    @BindView(R.id.iv_zhu4)
    ImageView iv_zhu4;
    @BindView(R.id.iv_ke4)
    ImageView iv_ke4;
    @BindView(R.id.tv_zhu)
    TextView tv_zhu;
    @BindView(R.id.tv_ke)
    TextView tv_ke;

    @BindView(R.id.tv_home_score_list)
    TextView tv_home_score_list;
    @BindView(R.id.tv_away_score_list)
    TextView tv_away_score_list;
    @BindView(R.id.tv_score_list_label)
    TextView tv_score_list_label;

    /**
     * Last full match snapshot; null until the first refreshRace, after which updateData writes
     * changed sections into it in place.
     */
    RaceOutBean raceOutBean;
    private String matchId;
    /**
     * Initial backing list handed to both player adapters; setLiveTypeViews later replaces their
     * data with a freshly built list.
     */
    private List<RacePosition> mRacePositionList = new ArrayList<>();
    private List<String> mRaceTlives = new ArrayList<>();
    RacePlayerBasketAdapter mRacePlayerBasketAdapter;
    RacePlayerBasketScollAdapter mRacePlayerBasketAdapterContent;
    RaceTatsBasketAdapter mAdapter;
    /**
     * Selected team tab for the player list: 1 picks homePlayer, 2 picks awayPlayer.
     */
    int playerType = 1;
    /**
     * Runs the delayed polling in setHomeData; it is cleared before each new post and in
     * onDestroy, so at most one poll is pending and none runs after destruction.
     */
    Handler mHandler = new Handler();
    private int ballType;
    /**
     * Stays 0 until setHomeData copies it from the activity's race bean; while it is 0,
     * setScoreFen and setWordLive hide their sections. A value of 2 gives the half-time layout,
     * and any other positive value gives the four-quarter layout.
     */
    int periodCount = 0;
    /**
     * Values 1 to 4 index basketBallLive directly at currentLive - 1; 5 shows every segment from
     * index 4 onward.
     */
    int currentLive = 1;//1 - 5 第*节

    /**
     * Stores the match id and ball type in the fragment arguments, where doInitViews reads them
     * back.
     */
    public static RaceIngBasketFragment newInstance(String matchId, int ballType) {
        RaceIngBasketFragment f = new RaceIngBasketFragment();
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        args.putInt("ballType", ballType);
        f.setArguments(args);
        return f;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_race_basket_ing, container, false);
        // Fills the @BindView fields; every view field is null until this bind runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            ballType = getArguments().getInt("ballType");
        }
        // Each adapter gets its own inflated empty view because one view can only have one parent.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        View emptyView2 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView3 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        String[] statS = getResources().getStringArray(R.array.race_basket_status);

        mAdapter = new RaceTatsBasketAdapter(R.layout.race_tats_basket_item, mRaceTlives, statS);
        ry_live.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter.setEmptyView(emptyView);
        ry_live.setAdapter(mAdapter);

        mRacePlayerBasketAdapter = new RacePlayerBasketAdapter(R.layout.race_basket_ing_player_item, mRacePositionList);
        ry_player.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRacePlayerBasketAdapter.setEmptyView(emptyView2);
        ry_player.setAdapter(mRacePlayerBasketAdapter);

        // The scrolling column receives the same list as ry_player in setLiveTypeViews, so both
        // columns always show the same rows in the same order.
        mRacePlayerBasketAdapterContent = new RacePlayerBasketScollAdapter(R.layout.race_basket_ing_player_scoll_item, mRacePositionList);
        ry_player_content.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRacePlayerBasketAdapterContent.setEmptyView(emptyView3);
        ry_player_content.setAdapter(mRacePlayerBasketAdapterContent);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh refetches the whole match; finishRefresh(200) closes the header after
        // 200 ms without waiting for the response.
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getRaceIngDetail();
                page_refreshLayout.finishRefresh(200);
            }
        });
        // Applies the initial home-tab highlight; no player rows appear yet because raceOutBean is
        // still null.
        setLiveTypeViews();
    }

    /**
     * Updates the team tab highlight, then rebuilds the player rows for the selected team. The
     * rows are one empty RacePosition first, then players whose playerStats (split on '^') ends in
     * "0", then the remaining players in their original order. Example: players A with "12^4^1"
     * and B with "8^2^0" give [blank, B, A]. Nothing is rebuilt unless both team lists are
     * non-null. An empty home list hides ry_player whichever tab is selected.
     */
    private void setLiveTypeViews() {
        tv_home_player.setSelected(playerType == 1);
        tv_away_player.setSelected(playerType == 2);
        vv_home_select.setVisibility(playerType == 1 ? View.VISIBLE : View.INVISIBLE);
        vv_away_select.setVisibility(playerType == 2 ? View.VISIBLE : View.INVISIBLE);
        if (raceOutBean != null && raceOutBean.homePlayer != null && raceOutBean.awayPlayer != null) {
            List<RacePosition> temp = new ArrayList<>();
            if (raceOutBean.homePlayer.size() > 0 && playerType == 1) {
                temp.addAll(raceOutBean.homePlayer);
            } else if (raceOutBean.awayPlayer.size() > 0 && playerType == 2) {
                temp.addAll(raceOutBean.awayPlayer);
            }

            if (raceOutBean.homePlayer.size() > 0) {
                ry_player.setVisibility(View.VISIBLE);

                List<RacePosition> data1 = new ArrayList<>();
                List<RacePosition> data2 = new ArrayList<>();
                for (int i = 0; i < temp.size(); i++) {
                    if (!TextUtils.isEmpty(temp.get(i).playerStats)) {
                        // The escaped caret makes split treat '^' literally instead of as a regex
                        // anchor; players with empty playerStats are never moved forward.
                        String[] stats = temp.get(i).playerStats.split("\\^");
                        if (stats[stats.length - 1].equals("0")) {
                            data1.add(temp.get(i));
                        }
                    }
                }
                data2.add(new RacePosition());
                if (data1.size() > 0) {
                    data2.addAll(data1);
                    // Removing the moved players leaves the rest in their original relative order,
                    // and they follow the moved group.
                    temp.removeAll(data1);
                }
                data2.addAll(temp);

                if (playerType == 1) {
                    mRacePlayerBasketAdapter.setNewData(data2);
                    mRacePlayerBasketAdapterContent.setNewData(data2);
                } else {
                    mRacePlayerBasketAdapter.setNewData(data2);
                    mRacePlayerBasketAdapterContent.setNewData(data2);
                }
            } else {
                ry_player.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RaceIngPresenter(getActivity_(), this));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hands the argument values read in doInitViews to the presenter, so it holds the match id
        // and ball type before the first getRaceIngDetail call.
        getPresenter().matchId = matchId;
        getPresenter().ballType = ballType;
        getPresenter().getRaceIngDetail();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.ll_away_player, R.id.ll_home_player, R.id.tv_home_live1, R.id.tv_home_live2, R.id.tv_home_live3, R.id.tv_home_live4, R.id.tv_home_live5})
    public void onViewClicked(View view) {
        // Each branch ignores rapid repeat taps through StringUtils.isNotFastClick and does
        // nothing when the tapped tab is already selected, avoiding a needless rebuild.
        switch (view.getId()) {
            case R.id.tv_home_live1:
                if (StringUtils.isNotFastClick() && currentLive != 1) {
                    // Switching the period tab rebuilds the whole play-by-play list from
                    // raceOutBean for the chosen segment.
                    currentLive = 1;
                    setWordLive();
                }
                break;
            case R.id.tv_home_live2:
                if (StringUtils.isNotFastClick() && currentLive != 2) {
                    currentLive = 2;
                    setWordLive();
                }
                break;
            case R.id.tv_home_live3:
                if (StringUtils.isNotFastClick() && currentLive != 3) {
                    currentLive = 3;
                    setWordLive();
                }
                break;
            case R.id.tv_home_live4:
                if (StringUtils.isNotFastClick() && currentLive != 4) {
                    currentLive = 4;
                    setWordLive();
                }
                break;
            case R.id.tv_home_live5:
                if (StringUtils.isNotFastClick() && currentLive != 5) {
                    currentLive = 5;
                    setWordLive();
                }
                break;
            case R.id.ll_home_player:
                if (StringUtils.isNotFastClick() && playerType != 1) {
                    // Switching team rebuilds both player columns from the stored bean without a
                    // new request.
                    playerType = 1;
                    setLiveTypeViews();
                }
                break;
            case R.id.ll_away_player:
                if (StringUtils.isNotFastClick() && playerType != 2) {
                    playerType = 2;
                    setLiveTypeViews();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Entry point from the presenter with a full match snapshot; a null bean is ignored. An
     * exception in any step is caught and printed, and the later steps in this sequence do not
     * run.
     */
    @Override
    public void refreshRace(RaceOutBean raceOutBean) {

        if (raceOutBean != null) {
            try {
                this.raceOutBean = raceOutBean;

                // On the first call periodCount is still 0, so setScoreFen and setWordLive hide
                // their sections here; setHomeData repeats both once periodCount is known.
                setScoreFen();
                setStates();
                if (raceOutBean.homePlayer != null && raceOutBean.awayPlayer != null) {
                    setLiveTypeViews();
                }

                setHomeData();
                setWordLive();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set once the first play-by-play layout has picked the highest available segment, so later
     * refreshes keep the user's chosen tab.
     */
    boolean initCurrentLive;

    /**
     * Fills two stat columns per team from basketBallStats. The first column holds entry 1
     * doubled, entry 0 tripled, entry 2, and entry 5 with a percent sign; the second holds entries
     * 4 and 3. Example: home values 5, 10, 7, 3, 9, 45 at indices 0 to 5 give "20\n15\n7\n45%" and
     * "9\n3". The list must hold at least six entries.
     */
    private void setStates() {
        if (raceOutBean.basketBallStats != null && raceOutBean.basketBallStats.size() > 0) {
            tv_home_score.setText(2 * raceOutBean.basketBallStats.get(1).home + "" + "\n" + 3 * raceOutBean.basketBallStats.get(0).home + "\n" + raceOutBean.basketBallStats.get(2).home + "\n" + raceOutBean.basketBallStats.get(5).home + "%");
            tv_away_score.setText(2 * raceOutBean.basketBallStats.get(1).away + "" + "\n" + 3 * raceOutBean.basketBallStats.get(0).away + "\n" + raceOutBean.basketBallStats.get(2).away + "\n" + raceOutBean.basketBallStats.get(5).away + "%");
            tv_home_score_2.setText(raceOutBean.basketBallStats.get(4).home + "" + "\n" + raceOutBean.basketBallStats.get(3).home);
            tv_away_score_2.setText(raceOutBean.basketBallStats.get(4).away + "" + "\n" + raceOutBean.basketBallStats.get(3).away);
        } else {
            // Zero placeholders keep the same line layout as the filled columns when no stats
            // exist.
            tv_home_score.setText("0\n0\n0\n0%");
            tv_away_score.setText("0\n0\n0\n0%");
            tv_home_score_2.setText("0\n0");
            tv_away_score_2.setText("0\n0");
        }
    }

    /**
     * Shows per-period points and a total for each team, but only after periodCount is known and
     * homeScoreList is non-empty. Totals sum the whole array, so they include entries beyond those
     * displayed. Example: home {20, 25, 18, 22, 6} displays 20, 25, 18, 22 and a total of 91. With
     * periodCount 2 both arrays need at least two entries, otherwise at least four, and
     * awayScoreList must be non-null.
     */
    private void setScoreFen() {
        if (periodCount > 0 && raceOutBean.homeScoreList != null && raceOutBean.homeScoreList.length > 0) {
            ll_score_total.setVisibility(View.VISIBLE);

            int homeScoreAll = 0, awayScoreAll = 0, homeScoreList[] = raceOutBean.homeScoreList, awayScoreList[] = raceOutBean.awayScoreList;
            for (int i = 0; i < homeScoreList.length; i++) {
                homeScoreAll += homeScoreList[i];
            }

            for (int i = 0; i < awayScoreList.length; i++) {
                awayScoreAll += awayScoreList[i];
            }
            if (periodCount == 2) {
                tv_score_list_label.setText("上半场" + "\n" + "下半场" + "\n" + "合计");
                tv_home_score_list.setText(homeScoreList[0] + "" + "\n" + homeScoreList[1] + "\n" + homeScoreAll);
                tv_away_score_list.setText(awayScoreList[0] + "" + "\n" + awayScoreList[1] + "\n" + awayScoreAll);
            } else {
                tv_score_list_label.setText("第一节" + "\n" + "第二节" + "\n" + "第三节" + "\n" + "第四节" + "\n" + "合计");
                tv_home_score_list.setText(homeScoreList[0] + "" + "\n" + homeScoreList[1] + "\n" + homeScoreList[2] + "\n" + homeScoreList[3] + "\n" + homeScoreAll);
                tv_away_score_list.setText(awayScoreList[0] + "" + "\n" + awayScoreList[1] + "\n" + awayScoreList[2] + "\n" + awayScoreList[3] + "\n" + awayScoreAll);
            }
        } else {
            ll_score_total.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the period tabs and the play-by-play list. basketBallLive holds one String array per
     * period segment, and tabs are shown only for segments that exist. On the first call with
     * data, currentLive moves to the highest available segment, capped at tab 5. Example: six
     * segments in the four-quarter layout show all five tabs and select tab 5.
     */
    private void setWordLive() {
        if (periodCount > 0 && raceOutBean.basketBallLive != null && raceOutBean.basketBallLive.size() > 0) {
            ll_live.setVisibility(View.VISIBLE);
            if (periodCount == 2) {
                tv_home_live1.setText("上半场");
                tv_home_live2.setText("下半场");
                tv_home_live1.setVisibility(View.VISIBLE);
                // The second-half tab appears only once a second segment exists.
                tv_home_live2.setVisibility(raceOutBean.basketBallLive.size() > 1 ? View.VISIBLE : View.GONE);
                // Only the first populated call may move the selection; every later call keeps
                // currentLive as the user left it.
                if (raceOutBean.basketBallLive.size() > 1 && !initCurrentLive) {
                    currentLive = 2;
                    initCurrentLive = true;
                } else {
                    initCurrentLive = true;
                }

                tv_home_live3.setVisibility(View.GONE);
                tv_home_live4.setVisibility(View.GONE);
                tv_home_live5.setVisibility(View.GONE);
            } else {
                tv_home_live1.setText("第一节");
                tv_home_live2.setText("第二节");
                tv_home_live3.setText("第三节");
                tv_home_live4.setText("第四节");
                if (raceOutBean.basketBallLive.size() > 4) {
                    // The fifth tab's text is set only when more than four segments exist, which
                    // is the same condition that makes it visible below.
                    tv_home_live5.setText("加时");
                }
                tv_home_live1.setVisibility(View.VISIBLE);
                tv_home_live2.setVisibility(raceOutBean.basketBallLive.size() > 1 ? View.VISIBLE : View.GONE);
                tv_home_live3.setVisibility(raceOutBean.basketBallLive.size() > 2 ? View.VISIBLE : View.GONE);
                tv_home_live4.setVisibility(raceOutBean.basketBallLive.size() > 3 ? View.VISIBLE : View.GONE);
                tv_home_live5.setVisibility(raceOutBean.basketBallLive.size() > 4 ? View.VISIBLE : View.GONE);

                if (raceOutBean.basketBallLive.size() > 4 && !initCurrentLive) {
                    currentLive = 5;
                    initCurrentLive = true;
                } else if (raceOutBean.basketBallLive.size() > 3 && !initCurrentLive) {
                    currentLive = 4;
                    initCurrentLive = true;
                } else if (raceOutBean.basketBallLive.size() > 2 && !initCurrentLive) {
                    currentLive = 3;
                    initCurrentLive = true;
                } else if (raceOutBean.basketBallLive.size() > 1 && !initCurrentLive) {
                    currentLive = 2;
                    initCurrentLive = true;
                } else {
                    initCurrentLive = true;
                }
            }

            showLiveTabView();
            if (mAdapter != null) {
                List<String> liveString = new ArrayList<>();
                // The overtime tab merges every segment from index 4 on, taking the last segment
                // first and reversing each one. Example: index 4 ["a","b"] and index 5 ["c","d"]
                // give d, c, b, a.
                if (currentLive > 4) {//加时
                    List<String[]> temList = new ArrayList<>();
                    for (int i = 4; i < raceOutBean.basketBallLive.size(); i++) {
                        temList.add(raceOutBean.basketBallLive.get(i));
                    }

                    for (int i = temList.size() - 1; i > -1; i--) {
                        for (int j = temList.get(i).length - 1; j > -1; j--) {
                            liveString.add(temList.get(i)[j]);
                        }
                    }
                } else {
                    // A regular segment's lines are listed from last to first. Example:
                    // ["a","b","c"] shows c, b, a.
                    for (int i = raceOutBean.basketBallLive.get(currentLive - 1).length - 1; i > -1; i--) {
                        liveString.add(raceOutBean.basketBallLive.get(currentLive - 1)[i]);
                    }
                }

                mAdapter.setNewData(liveString);
            }
        } else {
            ll_live.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the one tab that matches currentLive; a value outside 1 to 5 highlights none.
     */
    private void showLiveTabView() {
        tv_home_live1.setSelected(currentLive == 1);
        tv_home_live2.setSelected(currentLive == 2);
        tv_home_live3.setSelected(currentLive == 3);
        tv_home_live4.setSelected(currentLive == 4);
        tv_home_live5.setSelected(currentLive == 5);
    }

    /**
     * Reads team names, logos and periodCount from the RaceDetailActivity presenter's race bean.
     * If the bean is already there, the work runs on a 0 ms post; otherwise it runs after 200 ms.
     * The runnable then reposts itself every 100 ms until the bean appears or the fragment is no
     * longer in a RaceDetailActivity. Under any other activity, nothing runs.
     */
    private void setHomeData() {
        if (getActivity_() instanceof RaceDetailActivity) {
            int delay = (((RaceDetailActivity) getActivity_()).getPresenter() != null && ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean != null) ? 0 : 200;
            // Cancels an earlier poll so that repeated refreshRace calls never stack several
            // loops.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(getActivity_() instanceof RaceDetailActivity)) {
                        return;
                    }
                    if (((RaceDetailActivity) getActivity_()).getPresenter() != null && ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean != null) {
                        // The tag on tv_zhu marks the header as filled, so names, logos and
                        // periodCount are set once per view and later runs do nothing.
                        if (tv_zhu.getTag() == null) {
                            tv_zhu.setText(((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.homeTeamName);
                            tv_zhu4.setText(((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.homeTeamName);
                            tv_home_player.setText(((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.homeTeamName);

                            tv_ke.setText(((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.awayTeamName);
                            tv_ke4.setText(((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.awayTeamName);
                            tv_away_player.setText(((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.awayTeamName);
                            tv_zhu.setTag("inited");
                            periodCount = ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.periodCount;
                            ImageLoad.loadImageCircle(getContext(), ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.homeTeamLogo, iv_zhu4);
                            ImageLoad.loadImageCircle(getContext(), ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.awayTeamLogo, iv_ke4);
                            // Runs again now that periodCount is known, since the earlier calls
                            // hid these sections while it was 0.
                            setScoreFen();
                            setWordLive();
                        }
                    } else {
                        // Reposts the same runnable, and keeps doing so until the race bean
                        // becomes available.
                        mHandler.postDelayed(this, 100);
                    }
                }
            }, delay);
        }
    }

    /**
     * Merges a partial update into raceOutBean section by section. A section is taken only when
     * the event's value is non-empty and its JsonUtil JSON differs from the stored one, so
     * identical repeated pushes cause no redraw. Player lists redraw only for the selected tab,
     * and both score lists redraw together when either changed. raceOutBean must already be set by
     * refreshRace; exceptions are caught and printed.
     */
    public void updateData(RaceUpdateBasketEvent updateEvent) {
        if (updateEvent != null) {
            try {
                if (updateEvent.awayPlayer != null && updateEvent.awayPlayer.size() > 0) {
                    if (raceOutBean.awayPlayer == null || !JsonUtil.getJson(updateEvent.awayPlayer).equals(JsonUtil.getJson(raceOutBean.awayPlayer))) {
                        raceOutBean.awayPlayer = updateEvent.awayPlayer;
                        if (playerType == 2) {
                            setLiveTypeViews();
                        }
                    }
                }

                if (updateEvent.homePlayer != null && updateEvent.homePlayer.size() > 0) {
                    if (raceOutBean.homePlayer == null || !JsonUtil.getJson(updateEvent.homePlayer).equals(JsonUtil.getJson(raceOutBean.homePlayer))) {
                        raceOutBean.homePlayer = updateEvent.homePlayer;
                        if (playerType == 1) {
                            setLiveTypeViews();
                        }
                    }
                }

                boolean isHomeScoreChanged = false, isAwayScoreChanged = false;
                if (updateEvent.homeScoreList != null && updateEvent.homeScoreList.length > 0) {
                    if (raceOutBean.homeScoreList == null || !JsonUtil.getJson(updateEvent.homeScoreList).equals(JsonUtil.getJson(raceOutBean.homeScoreList))) {
                        raceOutBean.homeScoreList = updateEvent.homeScoreList;
                        isHomeScoreChanged = true;
                    }
                }

                if (updateEvent.awayScoreList != null && updateEvent.awayScoreList.length > 0) {
                    if (raceOutBean.awayScoreList == null || !JsonUtil.getJson(updateEvent.awayScoreList).equals(JsonUtil.getJson(raceOutBean.awayScoreList))) {
                        raceOutBean.awayScoreList = updateEvent.awayScoreList;
                        isAwayScoreChanged = true;
                    }
                }
                // One setScoreFen call covers both teams, because it always rewrites both columns
                // and the total.
                if (isHomeScoreChanged || isAwayScoreChanged) {
                    setScoreFen();
                }

                if (updateEvent.basketBallStats != null && updateEvent.basketBallStats.size() > 0) {
                    if (raceOutBean.basketBallStats == null || !JsonUtil.getJson(updateEvent.basketBallStats).equals(JsonUtil.getJson(raceOutBean.basketBallStats))) {
                        raceOutBean.basketBallStats = updateEvent.basketBallStats;
                        setStates();
                    }
                }

                if (updateEvent.basketBallLive != null && updateEvent.basketBallLive.size() > 0) {
                    if (raceOutBean.basketBallLive == null || !JsonUtil.getJson(updateEvent.basketBallLive).equals(JsonUtil.getJson(raceOutBean.basketBallLive))) {
                        // oldCount and size record the selected segment's old line count before
                        // the bean is overwritten; size is 0 when that segment did not exist
                        // before.
                        int oldCount = raceOutBean.basketBallLive == null ? 0 : raceOutBean.basketBallLive.size();
                        int size = oldCount >= currentLive ? raceOutBean.basketBallLive.get(currentLive - 1).length : 0;
                        raceOutBean.basketBallLive = updateEvent.basketBallLive;
                        if (currentLive < 5 && currentLive == oldCount && currentLive == raceOutBean.basketBallLive.size()) {
                            List<String> datas = new ArrayList<>();
                            for (int i = raceOutBean.basketBallLive.get(currentLive - 1).length - 1; i > size - 1; i--) {
                                datas.add(raceOutBean.basketBallLive.get(currentLive - 1)[i]);
                            }
                            mAdapter.addData(0, datas);
                        } else {//切换
                            setWordLive();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent event) {

    }

}
