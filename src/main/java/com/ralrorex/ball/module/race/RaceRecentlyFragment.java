/*
 * Shows pre-match comparison data for one match: each team's recent fixtures, past results,
 * head-to-head record, league standings and, depending on ballType, a team survey, per-game
 * averages or an index table. The host creates it through newInstance, and doInitViews reads the
 * arguments, builds one adapter per RecyclerView and wires the click and refresh listeners.
 * onActivityCreated hands matchId and ballType to RaceRecentlyPresenter and starts loading. The
 * presenter then calls the refresh* methods of IViewRaceRecently, which rebuild the adapter lists
 * from its beans and from the presenter's mRaceBean. Most lists get a blank RaceBean or Integral
 * as their first item, so row 0 is never a real match and its clicks are ignored.
 */
package com.ralrorex.ball.module.race;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.BasketZhiListBean;
import com.ralrorex.ball.model.bean.main.Integral;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceHistoryBean;
import com.ralrorex.ball.model.bean.main.RaceHistoryRecentlyBean;
import com.ralrorex.ball.model.bean.main.RaceInterGralBean;
import com.ralrorex.ball.model.bean.main.RaceInterSurveyBean;
import com.ralrorex.ball.model.bean.main.RaceInterTeamSvgBean;
import com.ralrorex.ball.model.bean.main.RaceRecentlyBean;
import com.ralrorex.ball.model.bean.main.TeamSvgListBean;
import com.ralrorex.ball.module.race.adapter.RaceBasketGaiAdapter;
import com.ralrorex.ball.module.race.adapter.RaceBasketZhiAdapter;
import com.ralrorex.ball.module.race.adapter.RaceHistoryAdapter;
import com.ralrorex.ball.module.race.adapter.RaceRankFenAdapter;
import com.ralrorex.ball.module.race.adapter.RaceRecentlyAdapter;
import com.ralrorex.ball.module.race.adapter.RaceTeamSvgAdapter;
import com.ralrorex.ball.module.race.presenter.RaceRecentlyPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceRecently;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RaceRecentlyFragment extends BaseNewFragment<RaceRecentlyPresenter>
        implements IViewRaceRecently {
    private static final String TAG = "RaceRecentlyFragment";
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    @BindView(R.id.ry_word)
    RecyclerView ry_word;
    @BindView(R.id.iv_zhu)
    ImageView iv_zhu;
    @BindView(R.id.tv_zhu)
    TextView tv_zhu;
    @BindView(R.id.iv_ke)
    ImageView iv_ke;
    @BindView(R.id.tv_ke)
    TextView tv_ke;

    @BindView(R.id.ry_data1)
    RecyclerView ry_data1;
    @BindView(R.id.iv_zhu1)
    ImageView iv_zhu1;
    @BindView(R.id.tv_zhu1)
    TextView tv_zhu1;
    @BindView(R.id.iv_ke1)
    ImageView iv_ke1;
    @BindView(R.id.tv_ke1)
    TextView tv_ke1;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_zhu_rate)
    TextView tv_zhu_rate;
    @BindView(R.id.tv_ke_rate)
    TextView tv_ke_rate;
    @BindView(R.id.ry_word1)
    RecyclerView ry_word1;
    @BindView(R.id.jf_total)
    TextView jf_total;
    @BindView(R.id.jf_win)
    TextView jf_win;
    @BindView(R.id.jf_lose)
    TextView jf_lose;
    @BindView(R.id.jf_ping)
    TextView jf_ping;
    @BindView(R.id.jf_lv)
    TextView jf_lv;
    @BindView(R.id.ry_data_history)
    RecyclerView ry_data_history;
    @BindView(R.id.ll_jf)
    LinearLayout ll_jf;
    @BindView(R.id.jf_ping_label)
    TextView jf_ping_label;
    @BindView(R.id.jf_ping_label2)
    TextView jf_ping_label2;
    @BindView(R.id.iv_zhu3)
    ImageView iv_zhu3;
    @BindView(R.id.tv_zhu3)
    TextView tv_zhu3;
    @BindView(R.id.iv_ke3)
    ImageView iv_ke3;
    @BindView(R.id.tv_ke3)
    TextView tv_ke3;
    @BindView(R.id.iv_zhu4)
    ImageView iv_zhu4;
    @BindView(R.id.tv_zhu4)
    TextView tv_zhu4;
    @BindView(R.id.iv_ke4)
    ImageView iv_ke4;
    @BindView(R.id.tv_ke4)
    TextView tv_ke4;
    @BindView(R.id.iv_zhu5)
    ImageView iv_zhu5;
    @BindView(R.id.tv_zhu5)
    TextView tv_zhu5;
    @BindView(R.id.iv_ke5)
    ImageView iv_ke5;
    @BindView(R.id.tv_ke5)
    TextView tv_ke5;
    @BindView(R.id.ry_jun)
    RecyclerView ry_jun;
    @BindView(R.id.ry_gai)
    RecyclerView ry_gai;
    @BindView(R.id.ll_jun_chang)
    LinearLayout ll_jun_chang;
    @BindView(R.id.ll_gai_kuang)
    LinearLayout ll_gai_kuang;
    @BindView(R.id.ll_basket_ball_zhi)
    LinearLayout ll_basket_ball_zhi;
    @BindView(R.id.ll_gai_content)
    LinearLayout ll_gai_content;
    @BindView(R.id.ry_data_rank_ke)
    RecyclerView ry_data_rank_ke;
    @BindView(R.id.ry_data_rank_zhu)
    RecyclerView ry_data_rank_zhu;
    @BindView(R.id.ry_zhi_fen)
    RecyclerView ry_zhi_fen;
    @BindView(R.id.tv_empty_text_gai)
    TextView tv_empty_text_gai;
    @BindView(R.id.tv_gai_ke)
    TextView tv_gai_ke;
    @BindView(R.id.tv_gai_zhu)
    TextView tv_gai_zhu;
    @BindView(R.id.tv_zhi_jin)
    TextView tv_zhi_jin;
    @BindView(R.id.tv_zhi_rang)
    TextView tv_zhi_rang;
    @BindView(R.id.tv_zhi_rang_sf)
    TextView tv_zhi_rang_sf;
    @BindView(R.id.tv_zhi_sf)
    TextView tv_zhi_sf;

    private List<RaceBean> mHomeFeatureList = new ArrayList<>();
    private List<RaceBean> mRaceBeanListZhanjiZhu = new ArrayList<>();
    private List<RaceBean> mRaceBeanListZhanjiKe = new ArrayList<>();
    private List<RaceBean> mAwayFeatureList = new ArrayList<>();
    private List<RaceBean> mRaceHistory = new ArrayList<>();
    private String matchId;
    private int ballType;
    RaceRecentlyAdapter mAdapter;
    RaceRecentlyAdapter mRaceWordAdapter;
    RaceHistoryAdapter mRaceHistoryRecentlyZhuAdapter;
    RaceHistoryAdapter mRaceHistoryRecentlyKeAdapter;
    RaceHistoryAdapter mRaceHistoryAdapter;
    RaceRankFenAdapter mRaceRankFenAdapterZhu;
    RaceRankFenAdapter mRaceRankFenAdapterKe;
    RaceTeamSvgAdapter mRaceTeamSvgAdapter;
    RaceBasketGaiAdapter mRaceBasketGaiAdapter;
    RaceBasketZhiAdapter mRaceBasketZhiAdapter;

    List<Integral> mIntegralListZhu = new ArrayList<>();
    List<Integral> mIntegralListKe = new ArrayList<>();
    List<TeamSvgListBean> mTeamSvgListBeans = new ArrayList<>();
    List<TeamSvgListBean> mgaiListBeans = new ArrayList<>();
    List<BasketZhiListBean> mBasketZhiListBeans = new ArrayList<>();

    /**
     * Stores matchId and ballType in the argument bundle so doInitViews can read them back when
     * the fragment is created, including when it is recreated.
     */
    public static RaceRecentlyFragment newInstance(String matchId, int ballType) {
        RaceRecentlyFragment raceFragment = new RaceRecentlyFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("matchId", matchId);
        fragmentArgs.putInt("ballType", ballType);
        raceFragment.setArguments(fragmentArgs);
        return raceFragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field from the inflated layout, so no bound view
        // may be touched before this method runs.
        View view = inflater.inflate(R.layout.fragment_race_recently, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    Handler mHandler = new Handler();

    @Override
    public void doInitViews() {
        // A missing ballType argument falls back to 1. Without arguments, matchId stays null and
        // ballType stays 0, so none of the ballType 1 or 2 branches below match.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            ballType = getArguments().getInt("ballType", 1);
        }


        // The heading text depends on ballType. The ll_gai_kuang and ll_jun_chang sections are
        // shown only when ballType is 2; for every other value they are GONE.
        tv_rank.setText(ballType == 1 ? "联赛积分排名" : "积分排名");
        ll_gai_kuang.setVisibility(ballType == 2 ? View.VISIBLE : View.GONE);
        ll_jun_chang.setVisibility(ballType == 2 ? View.VISIBLE : View.GONE);

        // Each adapter gets its own inflated empty view because an Android View can have only one
        // parent, so one instance cannot serve as the empty view of several lists.
        View emptyView1 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView2 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView3 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView4 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView5 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView6 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView7 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView8 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        View emptyView9 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);

        getResources().getStringArray(R.array.race_stats);
        // The adapters start with the field lists, but every refresh method swaps in fresh lists
        // through setNewData. After the first refresh the field lists are no longer what the
        // adapters display.
        mAdapter = new RaceRecentlyAdapter(R.layout.race_recently_item, mHomeFeatureList);
        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter.setEmptyView(emptyView1);
        ry_data.setAdapter(mAdapter);

        mRaceWordAdapter = new RaceRecentlyAdapter(R.layout.race_recently_item, mAwayFeatureList);
        ry_word.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceWordAdapter.setEmptyView(emptyView);
        ry_word.setAdapter(mRaceWordAdapter);

        //历史战绩 主
        mRaceHistoryRecentlyZhuAdapter = new RaceHistoryAdapter(R.layout.race_history_item, mRaceBeanListZhanjiZhu, ballType);
        ry_data1.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceHistoryRecentlyZhuAdapter.setEmptyView(emptyView3);
        ry_data1.setAdapter(mRaceHistoryRecentlyZhuAdapter);

        //历史战绩 客
        mRaceHistoryRecentlyKeAdapter = new RaceHistoryAdapter(R.layout.race_history_item, mRaceBeanListZhanjiKe, ballType);
        ry_word1.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceHistoryRecentlyKeAdapter.setEmptyView(emptyView4);
        ry_word1.setAdapter(mRaceHistoryRecentlyKeAdapter);

        //历史交锋
        mRaceHistoryAdapter = new RaceHistoryAdapter(R.layout.race_history_item, mRaceHistory, ballType);
        ry_data_history.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceHistoryAdapter.setEmptyView(emptyView2);
        ry_data_history.setAdapter(mRaceHistoryAdapter);

        //积分榜 主
        mRaceRankFenAdapterZhu = new RaceRankFenAdapter(R.layout.race_rank_item, mIntegralListZhu, ballType);
        ry_data_rank_zhu.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceRankFenAdapterZhu.setEmptyView(emptyView5);
        ry_data_rank_zhu.setAdapter(mRaceRankFenAdapterZhu);
        //积分榜 客
        mRaceRankFenAdapterKe = new RaceRankFenAdapter(R.layout.race_rank_item, mIntegralListKe, ballType);
        ry_data_rank_ke.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceRankFenAdapterKe.setEmptyView(emptyView6);

        ry_data_rank_ke.setAdapter(mRaceRankFenAdapterKe);

        //篮球独有 全场
        mRaceTeamSvgAdapter = new RaceTeamSvgAdapter(R.layout.race_team_svg_item, mTeamSvgListBeans);
        ry_jun.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceTeamSvgAdapter.setEmptyView(emptyView7);
        ry_jun.setAdapter(mRaceTeamSvgAdapter);
        //篮球独有 概况
        mRaceBasketGaiAdapter = new RaceBasketGaiAdapter(R.layout.race_basket_gai_item, mgaiListBeans);
        ry_gai.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceBasketGaiAdapter.setEmptyView(emptyView8);
        ry_gai.setAdapter(mRaceBasketGaiAdapter);

        //指数
        if (ballType == 1 && MainPresenter.isAudit == 0) {
            ll_basket_ball_zhi.setVisibility(View.VISIBLE);
            mRaceBasketZhiAdapter = new RaceBasketZhiAdapter(R.layout.race_basket_ball_zhi_item, mBasketZhiListBeans);
            ry_zhi_fen.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
            mRaceBasketZhiAdapter.setEmptyView(emptyView9);
            ry_zhi_fen.setAdapter(mRaceBasketZhiAdapter);
            tv_zhi_rang.setSelected(true);
        } else {
            ll_basket_ball_zhi.setVisibility(View.GONE);
        }


        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        // Pull to refresh asks the presenter to reload and closes the header after a 200 ms delay.
        // The delay is not tied to the request finishing. Load-more is disabled because each list
        // is replaced in full.
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getRaceData();
                page_refreshLayout.finishRefresh(200);
            }
        });
        // Row 0 is the blank RaceBean header added by refreshRace, so only later rows can open
        // details. Clicks that StringUtils.isNotFastClick rejects are dropped. The adapter's
        // matchTime and the row's matchTime both get "000" appended and are passed to
        // TimeUtils.dateDiff3. RaceDetailActivity opens only when the result is below 31.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!StringUtils.isNotFastClick()) return;
                if (position != 0) {
                    if (TimeUtils.dateDiff3(mAdapter.matchTime + "000", mAdapter.getData().get(position).matchTime + "000") < 31) {
                        RaceDetailActivity.start(getActivity_(), mAdapter.getData().get(position).matchId, ballType);
                    }
                }
            }
        });
        // Same row-0 and date-difference rules as the list above, applied to the list filled from
        // awayFeature.
        mRaceWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!StringUtils.isNotFastClick()) return;
                if (position != 0) {
                    if (TimeUtils.dateDiff3(mRaceWordAdapter.matchTime + "000", mRaceWordAdapter.getData().get(position).matchTime + "000") < 31) {
                        RaceDetailActivity.start(getActivity_(), mRaceWordAdapter.getData().get(position).matchId, ballType);
                    }
                }
            }
        });
        // Applies the header-row and date-difference checks to the list filled from homeHistory.
        // Its matchTime is set in refreshRaceHistoryRecntently, not in refreshRace.
        mRaceHistoryRecentlyZhuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!StringUtils.isNotFastClick()) return;
                if (position != 0) {
                    if (TimeUtils.dateDiff3(mRaceHistoryRecentlyZhuAdapter.matchTime + "000", mRaceHistoryRecentlyZhuAdapter.getData().get(position).matchTime + "000") < 31) {
                        RaceDetailActivity.start(getActivity_(), mRaceHistoryRecentlyZhuAdapter.getData().get(position).matchId, ballType);
                    }
                }
            }
        });
        // Same checks for the list filled from awayHistory. It uses that adapter's own matchTime
        // copy, set in refreshRaceHistoryRecntently.
        mRaceHistoryRecentlyKeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!StringUtils.isNotFastClick()) return;
                if (position != 0) {
                    if (TimeUtils.dateDiff3(mRaceHistoryRecentlyKeAdapter.matchTime + "000", mRaceHistoryRecentlyKeAdapter.getData().get(position).matchTime + "000") < 31) {
                        RaceDetailActivity.start(getActivity_(), mRaceHistoryRecentlyKeAdapter.getData().get(position).matchId, ballType);
                    }
                }
            }
        });
        // Same checks for the head-to-head list, whose matchTime is set in refreshRaceHistory just
        // before its data.
        mRaceHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!StringUtils.isNotFastClick()) return;
                if (position != 0) {
                    if (TimeUtils.dateDiff3(mRaceHistoryAdapter.matchTime + "000", mRaceHistoryAdapter.getData().get(position).matchTime + "000") < 31) {
                        RaceDetailActivity.start(getActivity_(), mRaceHistoryAdapter.getData().get(position).matchId, ballType);
                    }
                }
            }
        });

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RaceRecentlyPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter needs matchId and ballType before getRaceDetailInfo runs. Both come from
        // the fields that doInitViews filled from the arguments.
        getPresenter().matchId = matchId;
        getPresenter().ballType = ballType;
        getPresenter().getRaceDetailInfo();


    }

    @Override
    public void onStart() {
        super.onStart();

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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Draws both teams' logos and names into the four pairs of header views from the presenter's
     * mRaceBean, then fills the two recent-fixture lists. Any exception is printed and the rest of
     * the update is skipped, so the views may be left half updated. That includes a null
     * homeFeature or awayFeature list, or a presenter whose mRaceBean is not yet set.
     */
    @Override
    public void refreshRace(RaceRecentlyBean raceRecentlyBean) {
        try {
            if (raceRecentlyBean != null) {
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.homeTeamLogo, iv_zhu);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.awayTeamLogo, iv_ke);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.homeTeamLogo, iv_zhu3);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.awayTeamLogo, iv_ke3);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.homeTeamLogo, iv_zhu4);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.awayTeamLogo, iv_ke4);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.homeTeamLogo, iv_zhu5);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.awayTeamLogo, iv_ke5);

                tv_zhu.setText(getPresenter().mRaceBean.homeTeamName);
                tv_ke.setText(getPresenter().mRaceBean.awayTeamName);
                tv_zhu3.setText(getPresenter().mRaceBean.homeTeamName);
                tv_ke3.setText(getPresenter().mRaceBean.awayTeamName);
                tv_zhu4.setText(getPresenter().mRaceBean.homeTeamName);
                tv_ke4.setText(getPresenter().mRaceBean.awayTeamName);
                tv_zhu5.setText(getPresenter().mRaceBean.homeTeamName);
                tv_ke5.setText(getPresenter().mRaceBean.awayTeamName);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.homeTeamLogo, iv_zhu1);
                ImageLoad.loadImageCircle(getActivity_(), getPresenter().mRaceBean.awayTeamLogo, iv_ke1);
                tv_zhu1.setText(getPresenter().mRaceBean.homeTeamName);
                tv_ke1.setText(getPresenter().mRaceBean.awayTeamName);

                // The click handlers compare each row against this matchTime, so it is set before
                // the lists are replaced.
                mAdapter.matchTime = "" + getPresenter().mRaceBean.matchTime;
                mRaceWordAdapter.matchTime = "" + getPresenter().mRaceBean.matchTime;
                // One blank RaceBean is the header row of both lists. If a team has no fixtures,
                // its list is set to a new empty list, so the adapter shows its empty view instead
                // of a lone header.
                RaceBean mRaceBean = new RaceBean();
                if (raceRecentlyBean.homeFeature.size() > 0) {
                    List<RaceBean> mTempList = new ArrayList<>();
                    mTempList.add(mRaceBean);
                    mTempList.addAll(raceRecentlyBean.homeFeature);
                    mAdapter.setNewData(mTempList);

                } else {
                    mAdapter.setNewData(new ArrayList<>());
                }
                if (raceRecentlyBean.awayFeature.size() > 0) {
                    List<RaceBean> mTempList = new ArrayList<>();
                    mTempList.add(mRaceBean);
                    mTempList.addAll(raceRecentlyBean.awayFeature);
                    mRaceWordAdapter.setNewData(mTempList);
                } else {
                    mRaceWordAdapter.setNewData(new ArrayList<>());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshRaceHistory(RaceHistoryBean raceHistoryBean) {
        if (raceHistoryBean != null) {
            if (raceHistoryBean.vsHistory != null && raceHistoryBean.vsHistory.size() > 0) {
                RaceBean mRaceBean = new RaceBean();
                List<RaceBean> mTempList = new ArrayList<>();
                mTempList.add(mRaceBean);
                mTempList.addAll(raceHistoryBean.vsHistory);
                mRaceHistoryAdapter.matchTime = "" + getPresenter().mRaceBean.matchTime;
                mRaceHistoryAdapter.setNewData(mTempList);
                ll_jf.setVisibility(View.VISIBLE);
            } else {
                ll_jf.setVisibility(View.GONE);
            }

            // The counts are padded with a space on each side. The draw count and its two labels
            // appear only when ballType is 1. winRate is cast to int, so it is truncated: 66.9
            // shows as " 66%".
            if (raceHistoryBean.vsWin != null) {
                jf_total.setText(" " + raceHistoryBean.vsWin.totalNum + " ");
                jf_win.setText(" " + raceHistoryBean.vsWin.winNum + " ");
                jf_lose.setText(" " + raceHistoryBean.vsWin.lossNum + " ");
                if (ballType == 1) {
                    jf_ping.setText(" " + raceHistoryBean.vsWin.flatNum + " ");
                    jf_ping_label.setVisibility(View.VISIBLE);
                    jf_ping_label2.setVisibility(View.VISIBLE);
                    jf_ping.setVisibility(View.VISIBLE);
                } else {
                    jf_ping_label.setVisibility(View.GONE);
                    jf_ping_label2.setVisibility(View.GONE);
                    jf_ping.setVisibility(View.GONE);
                }
                jf_lv.setText(" " + (int) raceHistoryBean.vsWin.winRate + "%");
            }
        }
    }

    @Override
    public void refreshRaceHistoryRecntently(RaceHistoryRecentlyBean raceHistoryRecentlyBean) {
        if (raceHistoryRecentlyBean != null) {
            if (raceHistoryRecentlyBean.homeHistory != null && raceHistoryRecentlyBean.homeHistory.size() > 0) {
                RaceBean mRaceBean = new RaceBean();
                List<RaceBean> mTempList = new ArrayList<>();
                mTempList.add(mRaceBean);
                mTempList.addAll(raceHistoryRecentlyBean.homeHistory);
                mRaceHistoryRecentlyZhuAdapter.matchTime = "" + getPresenter().mRaceBean.matchTime;
                mRaceHistoryRecentlyZhuAdapter.setNewData(mTempList);
                // The summary reads wins, then draws only when ballType is 1, then losses and the
                // truncated rate. The spans colour just the numbers. For ballType 1 with winNum
                // 12, flatNum 3, lossNum 5 and winRate 60.0, the content is "12胜3平5负 胜率60%". Wins
                // cover [0,2), draws [3,4) and losses [5,6). The rate covers [10,13), which is
                // "60%".
                String content = raceHistoryRecentlyBean.homeWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.homeWin.flatNum + "平" : "") + raceHistoryRecentlyBean.homeWin.lossNum + "负" + " 胜率" + (int) raceHistoryRecentlyBean.homeWin.winRate + "%";
                SpannableString mSpannableString = new SpannableString(content);
                ForegroundColorSpan mForegroundColorSpanWin = new ForegroundColorSpan(Color.parseColor("#FFF35D6B"));
                // Every span end is the length of the text before the number plus the length of
                // the number as a string. This keeps the spans aligned with multi-digit counts.
                mSpannableString.setSpan(mForegroundColorSpanWin, 0, ("" + raceHistoryRecentlyBean.homeWin.winNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan mForegroundColorSpanFlat = new ForegroundColorSpan(Color.parseColor("#1e90ff"));
                mSpannableString.setSpan(mForegroundColorSpanFlat, (raceHistoryRecentlyBean.homeWin.winNum + "胜").length(), (raceHistoryRecentlyBean.homeWin.winNum + "胜").length() + ("" + raceHistoryRecentlyBean.homeWin.flatNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan mForegroundColorSpanLose = new ForegroundColorSpan(Color.parseColor("#458B00"));
                mSpannableString.setSpan(mForegroundColorSpanLose, (raceHistoryRecentlyBean.homeWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.homeWin.flatNum + "平" : "")).length(), (raceHistoryRecentlyBean.homeWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.homeWin.flatNum + "平" : "")).length() + ("" + raceHistoryRecentlyBean.homeWin.lossNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan mForegroundColorSpanRate = new ForegroundColorSpan(Color.parseColor("#FFF35D6B"));
                mSpannableString.setSpan(mForegroundColorSpanRate, (raceHistoryRecentlyBean.homeWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.homeWin.flatNum + "平" : "") + raceHistoryRecentlyBean.homeWin.lossNum + "负 胜率").length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_zhu_rate.setText(mSpannableString);
            }

            if (raceHistoryRecentlyBean.awayHistory != null && raceHistoryRecentlyBean.awayHistory.size() > 0) {
                RaceBean mRaceBean = new RaceBean();
                List<RaceBean> mTempList = new ArrayList<>();
                mTempList.add(mRaceBean);
                mTempList.addAll(raceHistoryRecentlyBean.awayHistory);
                mRaceHistoryRecentlyKeAdapter.matchTime = "" + getPresenter().mRaceBean.matchTime;
                mRaceHistoryRecentlyKeAdapter.setNewData(mTempList);
                // Builds the same win/draw/loss/rate string and span offsets as the home summary,
                // here from awayWin, and puts it in tv_ke_rate.
                String content = raceHistoryRecentlyBean.awayWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.awayWin.flatNum + "平" : "") + raceHistoryRecentlyBean.awayWin.lossNum + "负" + " 胜率" + (int) raceHistoryRecentlyBean.awayWin.winRate + "%";
                SpannableString mSpannableString = new SpannableString(content);
                ForegroundColorSpan mForegroundColorSpanWin = new ForegroundColorSpan(Color.parseColor("#FFF35D6B"));
                mSpannableString.setSpan(mForegroundColorSpanWin, 0, ("" + raceHistoryRecentlyBean.awayWin.winNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan mForegroundColorSpanFlat = new ForegroundColorSpan(Color.parseColor("#1e90ff"));
                mSpannableString.setSpan(mForegroundColorSpanFlat, (raceHistoryRecentlyBean.awayWin.winNum + "胜").length(), (raceHistoryRecentlyBean.awayWin.winNum + "胜").length() + ("" + raceHistoryRecentlyBean.awayWin.flatNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan mForegroundColorSpanLose = new ForegroundColorSpan(Color.parseColor("#458B00"));
                mSpannableString.setSpan(mForegroundColorSpanLose, (raceHistoryRecentlyBean.awayWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.awayWin.flatNum + "平" : "")).length(), (raceHistoryRecentlyBean.awayWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.awayWin.flatNum + "平" : "")).length() + ("" + raceHistoryRecentlyBean.awayWin.lossNum).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan mForegroundColorSpanRate = new ForegroundColorSpan(Color.parseColor("#FFF35D6B"));
                mSpannableString.setSpan(mForegroundColorSpanRate, (raceHistoryRecentlyBean.awayWin.winNum + "胜" + (ballType == 1 ? raceHistoryRecentlyBean.awayWin.flatNum + "平" : "") + raceHistoryRecentlyBean.awayWin.lossNum + "负 胜率").length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_ke_rate.setText(mSpannableString);
            }
        }
    }

    @Override
    public void refreshRankFen(RaceInterGralBean raceInterGralBean) {
        if (raceInterGralBean != null) {
            if (raceInterGralBean.home != null && raceInterGralBean.home.teamId != 0) {
                Integral mIntegral = new Integral();
                List<Integral> mTempList1 = new ArrayList<>();
                mTempList1.add(mIntegral);
                mTempList1.add(raceInterGralBean.home.totalIntegral);
                mTempList1.add(raceInterGralBean.home.homeIntegral);
                mTempList1.add(raceInterGralBean.home.awayIntegral);
                mRaceRankFenAdapterZhu.setNewData(mTempList1);
            } else {
                mRaceRankFenAdapterZhu.setNewData(new ArrayList<>());
            }

            if (raceInterGralBean.away != null && raceInterGralBean.away.teamId != 0) {
                Integral mIntegral = new Integral();
                List<Integral> mTempList1 = new ArrayList<>();
                mTempList1.add(mIntegral);
                mTempList1.add(raceInterGralBean.away.totalIntegral);
                mTempList1.add(raceInterGralBean.away.homeIntegral);
                mTempList1.add(raceInterGralBean.away.awayIntegral);
                mRaceRankFenAdapterKe.setNewData(mTempList1);
            } else {
                mRaceRankFenAdapterKe.setNewData(new ArrayList<>());
            }
        }
    }

    @Override
    public void refreshRankSurvey(RaceInterSurveyBean raceInterSurveyBean) {
        // both teams are read below, so both must be present
        if (raceInterSurveyBean != null && (raceInterSurveyBean.away != null && raceInterSurveyBean.home != null)) {
            ll_gai_content.setVisibility(View.VISIBLE);
            tv_empty_text_gai.setVisibility(View.GONE);
            tv_gai_zhu.setText(raceInterSurveyBean.home.won + "胜" + raceInterSurveyBean.home.lost + "负");
            tv_gai_ke.setText(raceInterSurveyBean.away.won + "胜" + raceInterSurveyBean.away.lost + "负");
            // Each team is ranked by won/(won+lost). The leader gets the highlight colour and the
            // shape_race_ke background, and the other side gets the dark text and shape_race_zhu.
            // On an exact tie both sides are highlighted. Home 30-10 (0.75) against away 25-15
            // (0.625) highlights home. A 0-0 record gives 0.0/0, which is NaN; both comparisons
            // are then false, so the tie styling is used.
            if (raceInterSurveyBean.home.won * 1.0 / ((raceInterSurveyBean.home.won + raceInterSurveyBean.home.lost)) > raceInterSurveyBean.away.won * 1.0 / ((raceInterSurveyBean.away.won + raceInterSurveyBean.away.lost)) ) {
                tv_gai_zhu.setTextColor(Color.parseColor("#FFF35D6B"));
                tv_gai_ke.setTextColor(Color.parseColor("#FF222222"));
                tv_gai_zhu.setBackgroundResource(R.drawable.shape_race_ke);
                tv_gai_ke.setBackgroundResource(R.drawable.shape_race_zhu);
            } else if (raceInterSurveyBean.home.won * 1.0 / ((raceInterSurveyBean.home.won + raceInterSurveyBean.home.lost)) < raceInterSurveyBean.away.won * 1.0 / ((raceInterSurveyBean.away.won + raceInterSurveyBean.away.lost))){
                tv_gai_zhu.setTextColor(Color.parseColor("#FF222222"));
                tv_gai_ke.setTextColor(Color.parseColor("#FFF35D6B"));
                tv_gai_zhu.setBackgroundResource(R.drawable.shape_race_zhu);
                tv_gai_ke.setBackgroundResource(R.drawable.shape_race_ke);
            }else{
                tv_gai_zhu.setTextColor(Color.parseColor("#FFF35D6B"));
                tv_gai_ke.setTextColor(Color.parseColor("#FFF35D6B"));
                tv_gai_zhu.setBackgroundResource(R.drawable.shape_race_ke);
                tv_gai_ke.setBackgroundResource(R.drawable.shape_race_ke);
            }

            // In each TeamSvgListBean, max 1 marks the home value as better, 2 the away value, and
            // 0 a tie. The adapter receives the rows in this order: rank, win rate, streak, last
            // 10, home record, away record.
            List<TeamSvgListBean> mTeamSvgListBeans = new ArrayList<>();
            TeamSvgListBean mTeamSvgListBean0 = new TeamSvgListBean();
            mTeamSvgListBean0.zhuValue = (raceInterSurveyBean.home.name == null ? "" : raceInterSurveyBean.home.name) + raceInterSurveyBean.home.position;
            mTeamSvgListBean0.keValue = (raceInterSurveyBean.away.name == null ? "" : raceInterSurveyBean.away.name) + raceInterSurveyBean.away.position;
            // A lower position is better, so max is 1 when the home position is the smaller
            // number. This is the reverse of the other rows.
            mTeamSvgListBean0.max = raceInterSurveyBean.home.position < raceInterSurveyBean.away.position ? 1 : raceInterSurveyBean.home.position > raceInterSurveyBean.away.position ? 2 : 0;
            mTeamSvgListBean0.title = "排名";
            mTeamSvgListBeans.add(mTeamSvgListBean0);

            DecimalFormat df = new DecimalFormat("0.0");
            TeamSvgListBean mTeamSvgListBean3 = new TeamSvgListBean();
            // wonRate is scaled by 100 and formatted with one decimal: 0.625 becomes "62.5%".
            mTeamSvgListBean3.zhuValue = df.format(raceInterSurveyBean.home.wonRate * 100.0) + "%";
            mTeamSvgListBean3.keValue = df.format(raceInterSurveyBean.away.wonRate * 100.0) + "%";
            mTeamSvgListBean3.max = raceInterSurveyBean.home.wonRate > raceInterSurveyBean.away.wonRate ? 1 : raceInterSurveyBean.home.wonRate < raceInterSurveyBean.away.wonRate ? 2 : 0;
            mTeamSvgListBean3.title = "胜率";
            mTeamSvgListBeans.add(mTeamSvgListBean3);

            TeamSvgListBean mTeamSvgListBean6 = new TeamSvgListBean();
            // A streak of 0 or more is shown with the 连胜 suffix, and a negative one as its
            // absolute value with 连败. For example, -3 becomes "3连败" and 4 becomes "4连胜". The
            // larger signed value wins, so any winning streak beats any losing one.
            mTeamSvgListBean6.zhuValue = Math.abs(raceInterSurveyBean.home.streaks) + (raceInterSurveyBean.home.streaks > -1 ? "连胜" : "连败");
            mTeamSvgListBean6.keValue = Math.abs(raceInterSurveyBean.away.streaks) + (raceInterSurveyBean.away.streaks > -1 ? "连胜" : "连败");
            mTeamSvgListBean6.title = "连续战绩";
            mTeamSvgListBean6.max = raceInterSurveyBean.home.streaks > raceInterSurveyBean.away.streaks ? 1 : raceInterSurveyBean.home.streaks < raceInterSurveyBean.away.streaks ? 2 : 0;
            mTeamSvgListBeans.add(mTeamSvgListBean6);

            TeamSvgListBean mTeamSvgListBean = new TeamSvgListBean();
            // A missing record becomes "0-0". The text is split on "-", and the first number
            // divided by the sum of both gives the ratio that is compared. "7-3" gives 0.7 and
            // "6-4" gives 0.6, so max is 1. "0-0" gives NaN, so max becomes 0. A value without
            // exactly two integer parts makes Integer.parseInt or the index [1] throw.
            mTeamSvgListBean.zhuValue = TextUtils.isEmpty(raceInterSurveyBean.home.last10)?"0-0":raceInterSurveyBean.home.last10;
            mTeamSvgListBean.keValue = TextUtils.isEmpty(raceInterSurveyBean.away.last10)?"0-0":raceInterSurveyBean.away.last10;
            mTeamSvgListBean.title = "近10场战绩";
            mTeamSvgListBean.max = Integer.parseInt(mTeamSvgListBean.zhuValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean.zhuValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean.zhuValue.split("-")[1])) >
                    Integer.parseInt(mTeamSvgListBean.keValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean.keValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean.keValue.split("-")[1])) ? 1 :
                    Integer.parseInt(mTeamSvgListBean.zhuValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean.zhuValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean.zhuValue.split("-")[1])) <
                            Integer.parseInt(mTeamSvgListBean.keValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean.keValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean.keValue.split("-")[1])) ? 2 : 0;
            mTeamSvgListBeans.add(mTeamSvgListBean);

            TeamSvgListBean mTeamSvgListBean1 = new TeamSvgListBean();
            // Same "W-L" parsing and ratio comparison as the last-10 row, applied to the home
            // records.
            mTeamSvgListBean1.zhuValue = TextUtils.isEmpty(raceInterSurveyBean.home.home)?"0-0":raceInterSurveyBean.home.home;
            mTeamSvgListBean1.keValue = TextUtils.isEmpty(raceInterSurveyBean.away.home)?"0-0":raceInterSurveyBean.away.home;
            mTeamSvgListBean1.title = "主场战绩";
            mTeamSvgListBean1.max = Integer.parseInt(mTeamSvgListBean1.zhuValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean1.zhuValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean1.zhuValue.split("-")[1])) >
                    Integer.parseInt(mTeamSvgListBean1.keValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean1.keValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean1.keValue.split("-")[1])) ? 1 :
                    Integer.parseInt(mTeamSvgListBean1.zhuValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean1.zhuValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean1.zhuValue.split("-")[1])) <
                            Integer.parseInt(mTeamSvgListBean1.keValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean1.keValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean1.keValue.split("-")[1])) ? 2 : 0;
            mTeamSvgListBeans.add(mTeamSvgListBean1);

            TeamSvgListBean mTeamSvgListBean2 = new TeamSvgListBean();
            // Same "W-L" parsing and ratio comparison, applied to the away records.
            mTeamSvgListBean2.zhuValue = TextUtils.isEmpty(raceInterSurveyBean.home.away)?"0-0":raceInterSurveyBean.home.away;
            mTeamSvgListBean2.keValue = TextUtils.isEmpty(raceInterSurveyBean.away.away)?"0-0":raceInterSurveyBean.away.away;
            mTeamSvgListBean2.title = "客场战绩";
            mTeamSvgListBean2.max = Integer.parseInt(mTeamSvgListBean2.zhuValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean2.zhuValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean2.zhuValue.split("-")[1])) >
                    Integer.parseInt(mTeamSvgListBean2.keValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean2.keValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean2.keValue.split("-")[1])) ? 1 :
                    Integer.parseInt(mTeamSvgListBean2.zhuValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean2.zhuValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean2.zhuValue.split("-")[1])) <
                            Integer.parseInt(mTeamSvgListBean2.keValue.split("-")[0]) * 1.0 / (Integer.parseInt(mTeamSvgListBean2.keValue.split("-")[0]) + Integer.parseInt(mTeamSvgListBean2.keValue.split("-")[1])) ? 2 : 0;
            mTeamSvgListBeans.add(mTeamSvgListBean2);

            mRaceBasketGaiAdapter.setNewData(mTeamSvgListBeans);
        }else{
            ll_gai_content.setVisibility(View.GONE);
            tv_empty_text_gai.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshTeamSvy(RaceInterTeamSvgBean raceInterTeamSvgBean) {
        List<TeamSvgListBean> mTeamSvgListBeans = new ArrayList<>();
        if (raceInterTeamSvgBean != null && raceInterTeamSvgBean.away != null && raceInterTeamSvgBean.home != null && raceInterTeamSvgBean.home.freeThrowsAccuracy != null && raceInterTeamSvgBean.away.freeThrowsAccuracy != null) {
            TeamSvgListBean mTeamSvgListBean = new TeamSvgListBean();
            DecimalFormat df = new DecimalFormat("0.0");
            mTeamSvgListBean.title = "得分";
            // Each count total is divided by matches and formatted with one decimal. For example,
            // 2250 points over 20 matches gives "112.5".
            mTeamSvgListBean.zhuValue = df.format(raceInterTeamSvgBean.home.points * 1.0 / raceInterTeamSvgBean.home.matches);
            mTeamSvgListBean.keValue = df.format(raceInterTeamSvgBean.away.points * 1.0 / raceInterTeamSvgBean.away.matches);
            mTeamSvgListBeans.add(mTeamSvgListBean);

            TeamSvgListBean mTeamSvgListBean1 = new TeamSvgListBean();
            mTeamSvgListBean1.title = "篮板";
            mTeamSvgListBean1.zhuValue = df.format(raceInterTeamSvgBean.home.rebounds * 1.0 / raceInterTeamSvgBean.home.matches);
            mTeamSvgListBean1.keValue = df.format(raceInterTeamSvgBean.away.rebounds * 1.0 / raceInterTeamSvgBean.away.matches);
            mTeamSvgListBeans.add(mTeamSvgListBean1);

            TeamSvgListBean mTeamSvgListBean2 = new TeamSvgListBean();
            mTeamSvgListBean2.title = "助攻";
            mTeamSvgListBean2.zhuValue = df.format(raceInterTeamSvgBean.home.assists * 1.0 / raceInterTeamSvgBean.home.matches);
            mTeamSvgListBean2.keValue = df.format(raceInterTeamSvgBean.away.assists * 1.0 / raceInterTeamSvgBean.away.matches);
            mTeamSvgListBeans.add(mTeamSvgListBean2);

            TeamSvgListBean mTeamSvgListBean3 = new TeamSvgListBean();
            mTeamSvgListBean3.title = "盖帽";
            mTeamSvgListBean3.zhuValue = df.format(raceInterTeamSvgBean.home.blocks * 1.0 / raceInterTeamSvgBean.home.matches);
            mTeamSvgListBean3.keValue = df.format(raceInterTeamSvgBean.away.blocks * 1.0 / raceInterTeamSvgBean.away.matches);
            mTeamSvgListBeans.add(mTeamSvgListBean3);


            TeamSvgListBean mTeamSvgListBean4 = new TeamSvgListBean();
            mTeamSvgListBean4.title = "抢断";
            mTeamSvgListBean4.zhuValue = df.format(raceInterTeamSvgBean.home.steals * 1.0 / raceInterTeamSvgBean.home.matches);
            mTeamSvgListBean4.keValue = df.format(raceInterTeamSvgBean.away.steals * 1.0 / raceInterTeamSvgBean.away.matches);
            mTeamSvgListBeans.add(mTeamSvgListBean4);


            TeamSvgListBean mTeamSvgListBean5 = new TeamSvgListBean();
            mTeamSvgListBean5.title = "投篮命中率";
            // The three accuracy rows pass the bean values through as text instead of computing
            // them. The field-goal row assigns the value directly, and the other two are
            // concatenated with "".
            mTeamSvgListBean5.zhuValue = raceInterTeamSvgBean.home.fieldGoalsAccuracy;
            mTeamSvgListBean5.keValue = raceInterTeamSvgBean.away.fieldGoalsAccuracy;
            mTeamSvgListBeans.add(mTeamSvgListBean5);

            TeamSvgListBean mTeamSvgListBean6 = new TeamSvgListBean();
            mTeamSvgListBean6.title = "3分球命中率";
            mTeamSvgListBean6.zhuValue = raceInterTeamSvgBean.home.threePointsAccuracy + "";
            mTeamSvgListBean6.keValue = raceInterTeamSvgBean.away.threePointsAccuracy + "";
            mTeamSvgListBeans.add(mTeamSvgListBean6);


            TeamSvgListBean mTeamSvgListBean7 = new TeamSvgListBean();
            mTeamSvgListBean7.title = "罚球命中率";
            mTeamSvgListBean7.zhuValue = raceInterTeamSvgBean.home.freeThrowsAccuracy + "";
            mTeamSvgListBean7.keValue = raceInterTeamSvgBean.away.freeThrowsAccuracy + "";
            mTeamSvgListBeans.add(mTeamSvgListBean7);

        }
        mRaceTeamSvgAdapter.setNewData(mTeamSvgListBeans);
    }

    /**
     * Selected index tab. Values 1 to 4 map to tv_zhi_rang, tv_zhi_sf, tv_zhi_rang_sf and
     * tv_zhi_jin. getZhiType reports this value through the view interface.
     */
    int basketZhiType = 1;

    @Override
    public int getZhiType() {
        return basketZhiType;
    }

    @Override
    public void refreshBasketZhi(List<BasketZhiListBean> basketZhiList) {
        if (basketZhiList != null) {
            if (mRaceBasketZhiAdapter != null) {
                mRaceBasketZhiAdapter.type = basketZhiType;
                mRaceBasketZhiAdapter.setNewData(basketZhiList);
            }
        }
    }

    @OnClick({R.id.tv_zhi_rang, R.id.tv_zhi_sf, R.id.tv_zhi_rang_sf, R.id.tv_zhi_jin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhi_rang:
                if (basketZhiType != 1) {
                    basketZhiType = 1;
                    setZhiViewType();

                }
                break;
            case R.id.tv_zhi_sf:
                if (basketZhiType != 2) {
                    basketZhiType = 2;
                    setZhiViewType();
                }
                break;
            case R.id.tv_zhi_jin:
                if (basketZhiType != 4) {
                    basketZhiType = 4;
                    setZhiViewType();
                }
                break;
            case R.id.tv_zhi_rang_sf:
                if (basketZhiType != 3) {
                    basketZhiType = 3;
                    setZhiViewType();
                }
                break;
        }
    }

    /**
     * Selects exactly the tab that matches basketZhiType and deselects the other three. It then
     * asks the presenter for the index data again; the result comes back through refreshBasketZhi.
     */
    private void setZhiViewType() {
        tv_zhi_rang.setSelected(basketZhiType == 1);
        tv_zhi_sf.setSelected(basketZhiType == 2);
        tv_zhi_rang_sf.setSelected(basketZhiType == 3);
        tv_zhi_jin.setSelected(basketZhiType == 4);
        getPresenter().getRaceZhiFenRecentData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent homeEvent) {

    }

    @Override
    public void doRegisterSubViews() {
    }
}
